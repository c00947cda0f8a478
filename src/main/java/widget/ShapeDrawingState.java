/*
 * A mutable holder for a drawing's elevation overlay and its parents' absolute elevation;
 * ShapeDrawing reads the elevation.
 */
package widget;

import overlay.ElevationOverlay;

/** The state of a shape drawing (Material's MaterialShapeDrawableState): its overlay and the elevation of its parents. */
public final class ShapeDrawingState {
    public ElevationOverlay overlay;
    public float parentAbsoluteElevation;
}
