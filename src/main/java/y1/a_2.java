package y1;

import android.graphics.RectF;

/** A fixed corner size in pixels, whatever the bounds (Material's AbsoluteCornerSize). */
public final class a_2 implements c_2 {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
