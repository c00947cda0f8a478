/*
 * Adapts Material's cut corner as its own CornerTreatment subclass; each instance owns a private
 * CutCornerTreatment and forwards every getCornerPath argument to it unchanged.
 */
package shape;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.ShapePath;

/** A cut corner (Material's CutCornerTreatment): a straight line across the corner. */
public final class CutCorner extends com.google.android.material.shape.CornerTreatment {
    private final CutCornerTreatment cut = new CutCornerTreatment();

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float size) {
        cut.getCornerPath(shapePath, angle, interpolation, size);
    }
}
