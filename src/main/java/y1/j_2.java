package y1;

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
    public c_2 e;
    public c_2 f;
    public c_2 g;
    public c_2 h;
    public e_2 i;
    public e_2 j;
    public e_2 k;
    public e_2 l;

    public j_2(int kind) {
        this.kind = kind;
    }
}
