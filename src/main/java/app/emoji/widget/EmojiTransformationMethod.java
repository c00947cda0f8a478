/*
 * TextView takes its displayed text from getTransformation and reports focus changes to
 * onFocusChanged, which passes them only to the wrapped method.
 */
package app.emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps a TextView's transformation method and replaces emoji in its result with EmojiSpans once
 * EmojiCompat has loaded its metadata (emoji2's EmojiTransformationMethod).
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod wrappedMethod;

    public EmojiTransformationMethod(TransformationMethod wrappedMethod) {
        this.wrappedMethod = wrappedMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Returns before EmojiCompat.get, which throws when EmojiCompat has not been initialized.
        if (view.isInEditMode()) {
            return source;
        }
        // A null wrapped method leaves the source as given.
        if (wrappedMethod != null) {
            source = wrappedMethod.getTransformation(source, view);
        }
        // Before loading has succeeded, the text shows without EmojiSpans, and nothing here asks
        // for it to be redone once loading ends.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrappedMethod != null) {
            wrappedMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
