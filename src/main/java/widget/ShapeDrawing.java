/*
 * Pairs a MaterialShapeDrawable with its state object, so that the parent elevation stored in the
 * state can be pushed onto the drawable.
 */
package widget;

import com.google.android.material.shape.MaterialShapeDrawable;

/** A shape drawing and its state (Material's MaterialShapeDrawable); updateParentElevation hands it the parents' elevation. */
public final class ShapeDrawing {
    public final MaterialShapeDrawable drawable;
    public final ShapeDrawingState state;

    public ShapeDrawing(MaterialShapeDrawable drawable, ShapeDrawingState state) {
        this.drawable = drawable;
        this.state = state;
    }

    /**
     * Copies the value the field holds now, so a later change to parentAbsoluteElevation needs
     * another call.
     */
    public void updateParentElevation() {
        drawable.setParentAbsoluteElevation(state.parentAbsoluteElevation);
    }
}
