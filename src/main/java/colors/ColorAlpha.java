package colors;

import androidx.core.graphics.ColorUtils;

/** A colour with another alpha (androidx ColorUtils.setAlphaComponent). */
public final class ColorAlpha {
    private ColorAlpha() {
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
