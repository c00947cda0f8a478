/*
 * The three alpha colours are black with alpha 68, 20 and 0 out of 255. The constructor gives the
 * first to ambientPaint, transparent colour 0 to clearPaint, and builds blurPaint with flag 4,
 * Paint.DITHER_FLAG, and fill style.
 */
package shadow;

import androidx.core.graphics.ColorUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Holds the paints, the path and the gradient colour and stop arrays used for drawing.
 */
public final class ShadowPaints {
    public static final int[] shadowColors;

    public static final int[] spotColors;

    public static final float[] shadowStops = {0f, .5f, 1f};

    public static final float[] spotStops = {0f, 0f, .5f, 1f};

    public final Paint clearPaint;

    public final Paint ambientPaint = new Paint();

    public final Paint blurPaint;

    public int ambientAlpha = ColorUtils.setAlphaComponent(Color.BLACK, 68);

    public int penumbraAlpha = ColorUtils.setAlphaComponent(Color.BLACK, 20);

    public int umbraAlpha = ColorUtils.setAlphaComponent(Color.BLACK, 0);

    public final Path path = new Path();

    public final Paint blurPaintCopy;

    static {
        shadowColors = new int[3];
        // Both colour arrays start all zero, one slot per stop in the matching stop array.
        spotColors = new int[4];
    }

    public ShadowPaints() {
        ambientPaint.setColor(ambientAlpha);
        clearPaint = new Paint();
        clearPaint.setColor(0);
        blurPaint = new Paint(4);
        blurPaint.setStyle(Paint.Style.FILL);
        // The copy takes blurPaint's current settings; later changes to either paint do not reach
        // the other.
        blurPaintCopy = new Paint(blurPaint);
    }
}
