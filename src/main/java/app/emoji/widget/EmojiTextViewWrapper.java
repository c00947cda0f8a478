package app.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Calls reach the helper only after the check in getFilters passes.
 */
public final class EmojiTextViewWrapper extends HelperInternal {
	public final EmojiTextViewHelper helper;

	public EmojiTextViewWrapper(TextView textView) {
		helper = new EmojiTextViewHelper(textView);
	}

	// each call is skipped while EmojiCompat is not configured
	@Override
	public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
		return ((EmojiCompat.isConfigured() ? 1 : 0) ^ 1) != 0 ? inputFilterArr : helper.getFilters(inputFilterArr);
	}

	@Override
	public final void setAllCaps(boolean allCaps) {
		if (((EmojiCompat.isConfigured() ? 1 : 0) ^ 1) == 0) {
			helper.setAllCaps(allCaps);
		}
	}

	@Override
	public final void setEnabled(boolean enabled) {
		if (((EmojiCompat.isConfigured() ? 1 : 0) ^ 1) != 0) {
			// Only the flag is stored here, so the helper applies it on a later call once the
			// check passes.
			helper.enabled = enabled;
			return;
		}
		helper.setEnabled(enabled);
	}
}
