/*
 * Measures text width with an anti-aliased TextPaint and caches the result behind a dirty flag.
 */
package app.text;

import android.graphics.Paint;
import android.text.TextPaint;

import bridge.PaintBridge;
import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {
    public final TextPaint paint;
    public final PaintBridge paintBridge;
    /**
     * Starts true so the first call measures; nothing in this class sets it back to true.
     */
    public boolean dirty;

    public float width;
    public TextAppearance styleHolder;
    public WeakReference owner;

    public TextWidthMeasurer(TextOwner owner) {
        this.paint = new TextPaint(1);
        this.paintBridge = new PaintBridge(1, this);
        this.dirty = true;
        this.owner = new WeakReference<>(null);
        this.owner = new WeakReference<>(owner);
    }

    public final float measureWidth(String text) {
        // The cached width is reused until it is marked dirty again.
        if (!this.dirty) {
            return this.width;
        }
        Paint paint = this.paint;
        // The cache ignores the text argument: measuring abc and then abcdef with the flag clear
        // returns the width of abc. Null text measures as 0.
        this.width = text == null ? 0.0f : paint.measureText((CharSequence) text, 0, text.length());
        if (text != null) {
            Math.abs(paint.getFontMetrics().ascent);
        }
        this.dirty = false;
        return this.width;
    }
}
