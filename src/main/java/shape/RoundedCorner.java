/*
 * Adapts Material's rounded corner as its own CornerTreatment subclass; each instance owns a
 * private RoundedCornerTreatment and forwards getCornerPath's shape path, angle, interpolation and
 * radius to it unchanged.
 */
package shape;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePath;

/** A rounded corner (Material's RoundedCornerTreatment): a quarter arc of the corner size. */
public final class RoundedCorner extends com.google.android.material.shape.CornerTreatment {
    private final RoundedCornerTreatment rounded = new RoundedCornerTreatment();

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        rounded.getCornerPath(shapePath, angle, interpolation, radius);
    }
}
