package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.emoji.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
    public final boolean alwaysProcess;
    public final EditText editText;
    public boolean enabled;
    public EditTextEmojiHelper watcher;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.alwaysProcess = false;
        this.enabled = true;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!this.editText.isInEditMode() && this.enabled) {
            boolean z = this.alwaysProcess;
            if (!z) {
                boolean z2 = EmojiCompat.isConfigured();
                if (!z2) {
                    return;
                }
            }
            // Only changes that replace no more text than they insert are processed, on Spannable
            // text only. With start 4, before 1 and count 3, the range is 4 to 7.
            if (i2 <= i3 && (charSequence instanceof Spannable)) {
                int b = EmojiCompat.a().b();
                // When b() returns 1, the changed range is processed directly. Values 0 and 3 pass
                // the helper to g, and any other value does nothing.
                if (b != 0) {
                    if (b == 1) {
                        EmojiCompat.a().process((Spannable) charSequence, i, i3 + i);
                        return;
                    } else if (b != 3) {
                        return;
                    }
                }
                EmojiCompat compat = EmojiCompat.a();
                // Created once and reused, so every later g call receives the same instance.
                if (this.watcher == null) {
                    this.watcher = new EditTextEmojiHelper(this.editText);
                }
                compat.g(this.watcher);
            }
        }
    }

    /**
     * Reprocesses the whole text, but only when i is 1 and the view is attached.
     */
    public static void processEditText(EditText editText, int i) {
        if (i == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat compat = EmojiCompat.a();
            // A null editable gives the range 0 to 0.
            int i2 = 0;
            if (editableText != null) {
                compat.getClass();
                i2 = editableText.length();
            }
            compat.process(editableText, 0, i2);
            // Restores the selection read before processing. If one end is negative, the cursor is
            // placed at the other end; start -1 and end 5 give a cursor at 5.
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
