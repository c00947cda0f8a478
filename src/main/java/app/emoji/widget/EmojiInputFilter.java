/*
 * Filters edits to a TextView. The framework calls filter with the inserted range of source and
 * the replaced range of dest, and the returned text takes the place of the inserted range. After
 * EmojiCompat has loaded, only the inserted text is processed. Before that, the edit passes
 * unchanged and a ProcessWhenLoaded callback is registered to redo the whole text later. That
 * callback holds the view and this filter weakly and acts only if the filter is still installed on
 * an attached view.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Replaces emoji in text typed into a TextView with EmojiSpans (emoji2's EmojiInputFilter). While
 * EmojiCompat is still loading, the text passes unchanged and the whole view text is processed
 * once loading has finished.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    /**
     * Created on the first edit made while loading and then reused, so later edits register the
     * same callback object.
     */
    private EmojiCompat.InitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Returns before EmojiCompat.get, which throws IllegalStateException when EmojiCompat has
        // not been initialized.
        if (textView.isInEditMode()) {
            return source;
        }
        EmojiCompat compat = EmojiCompat.get();
        switch (compat.getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // setText hands the view's own text back through the filter: it is processed already.
                boolean replacesAll = destStart == 0 && destEnd == 0 && dest.length() == 0;
                if (source == null || (replacesAll && source == textView.getText())) {
                    return source;
                }
                // Only the inserted slice is processed: with source abcd, start 1 and end 3, the
                // text is bc. When the range covers the whole source, it is used without a copy.
                CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
                return compat.process(text, 0, text.length());
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                if (initCallback == null) {
                    initCallback = new ProcessWhenLoaded(textView, this);
                }
                compat.registerInitCallback(initCallback);
                return source;
            // Any other state, such as a failed load, passes the text unchanged and registers
            // nothing.
            default:
                return source;
        }
    }

    /** Processes the view's whole text once EmojiCompat has loaded, while this filter is still on it. */
    static final class ProcessWhenLoaded extends EmojiCompat.InitCallback {
        private final WeakReference<TextView> viewRef;
        private final WeakReference<InputFilter> filterRef;

        ProcessWhenLoaded(TextView textView, InputFilter filter) {
            viewRef = new WeakReference<>(textView);
            filterRef = new WeakReference<>(filter);
        }

        @Override
        public void onInitialized() {
            TextView textView = viewRef.get();
            InputFilter filter = filterRef.get();
            if (textView == null || filter == null || !textView.isAttachedToWindow()) {
                return;
            }
            boolean registered = false;
            // Compared by identity, because setFilters may have replaced or removed this filter
            // after it registered.
            for (InputFilter current : textView.getFilters()) {
                registered |= current == filter;
            }
            if (!registered) {
                return;
            }
            CharSequence text = textView.getText();
            CharSequence result = EmojiCompat.get().process(text);
            // When process hands back the very same object, the view and its selection are left
            // alone.
            if (result == text) {
                return;
            }
            // The selection is read from result before setText and put back onto it afterwards, so
            // the cursor stays where it was.
            int selectionStart = Selection.getSelectionStart(result);
            int selectionEnd = Selection.getSelectionEnd(result);
            textView.setText(result);
            // With both ends present the range is restored, and one end alone becomes a caret
            // there; for example, start 3 and end -1 puts the caret at 3. With neither, the
            // selection stays as setText left it.
            if (result instanceof Spannable && selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection((Spannable) result, selectionStart, selectionEnd);
            } else if (result instanceof Spannable && selectionStart >= 0) {
                Selection.setSelection((Spannable) result, selectionStart);
            } else if (result instanceof Spannable && selectionEnd >= 0) {
                Selection.setSelection((Spannable) result, selectionEnd);
            }
        }
    }
}
