/*
 * Once registered with EmojiCompat, it hands the EditText to EmojiTextWatcher.processEditText with
 * the argument 1 when loading ends.
 */
package app.emoji.widget;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Waits for EmojiCompat to finish loading, then reprocesses the whole text of the EditText
 * (emoji2's EmojiTextWatcher.InitCallbackImpl). The view is held weakly, since EmojiCompat keeps
 * its callbacks for the life of the process.
 */
public final class EditTextEmojiHelper extends EmojiCompat.InitCallback {
    private final WeakReference<EditText> editText;

    public EditTextEmojiHelper(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
        // Once the view has been collected, get returns null, and that null is passed on as is.
        EmojiTextWatcher.processEditText(editText.get(), 1);
    }
}
