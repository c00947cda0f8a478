/*
 * Wraps an EditText's input connection so that deletions can remove emoji as a unit, and tells the
 * editor which emoji metadata the app uses. The constructor writes the metadata version and a
 * replaceAll flag of false into the EditorInfo extras, but only when EmojiCompat is configured and
 * loaded. Both delete calls first pass the view's current Editable to
 * CompatDeleteHelper.deleteAroundCursor. When that returns false, the call falls through to the
 * wrapped connection. The two delete calls differ only in the boolean they pass, which is true for
 * the code-point variant.
 */
package app.emoji.widget;

import app.emoji.FlatbufferTable;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.compat.CompatDeleteHelper;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final CompatDeleteHelper emojiDelegate;
    public final TextView textView;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        emojiDelegate = new CompatDeleteHelper(10);
        textView = editText;
        if (EmojiCompat.isConfigured()) {
            EmojiCompat compat = EmojiCompat.get();
            // Extras are written only when the check above passes, getLoadState() returns 1, and editorInfo
            // is non-null.
            if (compat.getLoadState() == 1 && editorInfo != null) {
                // A missing bundle is created here so that the putInt and putBoolean calls below
                // have a target.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                androidx.emoji2.text.EmojiCompatInternal compatInternal = new androidx.emoji2.text.EmojiCompatInternal(compat);
                compatInternal.getClass();
                BaseBundle extras = editorInfo.extras;
                // metadata version is read from the metadata table, 0 when the field is absent
                FlatbufferTable metadataTable = compatInternal.metadataRepo.metadataList;
                int offset = metadataTable.fieldOffset(4);
                extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        offset != 0 ? metadataTable.buffer.getInt(offset + metadataTable.position) : 0);
                compatInternal.emojiCompat.getClass();
                // The flag is written as false on every construction that reaches this branch.
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        this.emojiDelegate.getClass();
        // A true result means the helper handled the deletion, so the wrapped connection never
        // sees it; otherwise the raw length deletion below runs.
        if (CompatDeleteHelper.deleteAroundCursor(this, editableText, beforeLength, afterLength, false)) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        this.emojiDelegate.getClass();
        // The final true makes the helper treat both lengths as code points rather than chars.
        if (CompatDeleteHelper.deleteAroundCursor(this, editableText, beforeLength, afterLength, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
