/*
 * Reacts to the fonts loaded for a TextWidthMeasurer. A font that arrives later, or fails to load,
 * marks the measurer's cached width dirty and tells the owner, if one is still held, that the text
 * size changed. A font resolved synchronously is skipped.
 */
package bridge;

import android.graphics.Typeface;

import app.text.TextOwner;
import app.text.TextWidthMeasurer;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Font callback of a TextWidthMeasurer: when a font arrives late (or fails), the cached width is
 * marked dirty and the owner is told that the text size changed.
 */
public final class PaintBridge extends TextAppearanceFontCallback {
    public final int kind;
    public final TextWidthMeasurer measurer;

    public PaintBridge(int kind, TextWidthMeasurer measurer) {
        this.kind = kind;
        this.measurer = measurer;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        if (fontResolvedSynchronously) {
            return;
        }
        textChanged();
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        textChanged();
    }

    private void textChanged() {
        measurer.dirty = true;
        // owner.get() may give null, and then only the dirty flag is set; the next measurement
        // still sees it.
        TextOwner owner = (TextOwner) measurer.owner.get();
        if (owner != null) {
            owner.onTextSizeChange();
        }
    }
}
