package y1;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;

/**
 * A shape model (Material's ShapeAppearanceModel): the four corners a, b, c, d_2 (top left, top
 * right, bottom right, bottom left), their sizes e-h and the four edges i-l (top, right, bottom, left).
 */
public final class j_2 {
    public final int kind;
    public android.support.v4.media.session.a_2 a;
    public android.support.v4.media.session.a_2 b;
    public android.support.v4.media.session.a_2 c;
    public android.support.v4.media.session.a_2 d_2;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;
    public EdgeTreatment i;
    public EdgeTreatment j;
    public EdgeTreatment k;
    public EdgeTreatment l;

    public j_2(int kind) {
        this.kind = kind;
    }
}
