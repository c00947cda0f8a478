package shape;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.ShapePath;

/** A cut corner (Material's CutCornerTreatment): a straight line across the corner. */
public final class CutCorner extends android.support.v4.media.session.a_2 {
    private final CutCornerTreatment cut = new CutCornerTreatment();

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float size) {
        cut.getCornerPath(shapePath, angle, interpolation, size);
    }
}
