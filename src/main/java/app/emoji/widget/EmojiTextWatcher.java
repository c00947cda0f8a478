/*
 * Runs newly entered text through EmojiCompat as the user types. onTextChanged acts only outside
 * layout edit mode, while enabled, and only when EmojiCompat is configured, because alwaysProcess
 * is always false. It also acts only when the change did not shrink the text and the text is
 * Spannable. If EmojiCompat has loaded, just the changed range is processed. If it is still
 * pending, a single EditTextEmojiHelper is registered to be notified on init. The static
 * processEditText reprocesses the whole text and then restores the selection.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
    public final boolean alwaysProcess;
    public final EditText editText;
    public boolean enabled;
    public EditTextEmojiHelper watcher;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.alwaysProcess = false;
        this.enabled = true;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (!this.editText.isInEditMode() && this.enabled) {
            boolean alwaysProcess = this.alwaysProcess;
            if (!alwaysProcess) {
                boolean configured = EmojiCompat.isConfigured();
                if (!configured) {
                    return;
                }
            }
            // Pure deletions are skipped. Example: typing one character gives before 0 and count
            // 1, which passes this check.
            if (before <= count && (text instanceof Spannable)) {
                int loadState = EmojiCompat.get().getLoadState();
                // When getLoadState() returns 1, the changed range is processed directly. Values 0 and 3 pass
                // the helper to registerInitCallback, and any other value does nothing.
                if (loadState != 0) {
                    if (loadState == 1) {
                        // The processed range is from start to start + count. Example: start 5 and
                        // count 2 covers 5 to 7.
                        EmojiCompat.get().process((Spannable) text, start, count + start);
                        return;
                    } else if (loadState != 3) {
                        return;
                    }
                }
                EmojiCompat compat = EmojiCompat.get();
                // Created once and reused, so every later registerInitCallback call receives the same instance.
                if (this.watcher == null) {
                    this.watcher = new EditTextEmojiHelper(this.editText);
                }
                compat.registerInitCallback(this.watcher);
            }
        }
    }

    /**
     * Reprocesses the whole text, but only when loadState is 1 and the view is attached.
     */
    public static void processEditText(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // The selection is read before process runs so that it can be reapplied afterwards.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat compat = EmojiCompat.get();
            int length = 0;
            if (editableText != null) {
                compat.getClass();
                length = editableText.length();
            }
            compat.process(editableText, 0, length);
            // A negative value means that end is unset, so only the valid ends are restored.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }
}
