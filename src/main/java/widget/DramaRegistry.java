package widget;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePath;

/** A rounded corner of a shape (Material's RoundedCornerTreatment), kind 0. */
public final class DramaRegistry extends android.support.v4.media.session.a_2 {
    public final int kind;
    private final RoundedCornerTreatment rounded = new RoundedCornerTreatment();

    public DramaRegistry(int kind) {
        this.kind = kind;
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        rounded.getCornerPath(shapePath, angle, interpolation, radius);
    }
}
