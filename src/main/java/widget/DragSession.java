package widget;

import overlay.Settings;

/** The state of a shape drawing (Material's MaterialShapeDrawableState): its overlay and the elevation of its parents. */
public final class DragSession {
    public Settings settings;
    public float scrollOffset;
}
