package widget;

import com.google.android.material.shape.MaterialShapeDrawable;

/** A shape drawing and its state (Material's MaterialShapeDrawable); updateLayout hands it the parents' elevation. */
public final class DragHelper {
    public final MaterialShapeDrawable drawable;
    public final DragSession state;

    public DragHelper(MaterialShapeDrawable drawable, DragSession state) {
        this.drawable = drawable;
        this.state = state;
    }

    public void updateLayout() {
        drawable.setParentAbsoluteElevation(state.scrollOffset);
    }
}
