/*
 * Holds a shape as plain mutable fields: four corner treatments, four corner sizes and four edge
 * treatments.
 */
package shape;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;

/**
 * A shape model (Material's ShapeAppearanceModel): the four corners (top left, top right, bottom
 * right, bottom left), their sizes and the four edges (top, right, bottom, left).
 */
public final class ShapeModel {
    /**
     * Set once by the constructor and never read in this class.
     */
    public final int kind;
    /**
     * All twelve treatment and size fields start null and are filled in by callers; each corner
     * goes with the size in the same position.
     */
    public com.google.android.material.shape.CornerTreatment topLeftCorner;
    public com.google.android.material.shape.CornerTreatment topRightCorner;
    public com.google.android.material.shape.CornerTreatment bottomRightCorner;
    public com.google.android.material.shape.CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    public ShapeModel(int kind) {
        this.kind = kind;
    }
}
