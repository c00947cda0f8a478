package app.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.io.reader.ViewUtils;

/**
 * Calls reach the helper only after the check in applyInputFilters passes.
 */
public final class EmojiTextViewWrapper extends HelperInternal {
	public final EmojiTextViewHelper helper;

	public EmojiTextViewWrapper(TextView textView) {
		helper = new EmojiTextViewHelper(textView);
	}

	// each call is skipped while EmojiCompat is not configured
	@Override
	public final InputFilter[] applyInputFilters(InputFilter[] inputFilterArr) {
		return ((EmojiCompat.isConfigured() ? 1 : 0) ^ 1) != 0 ? inputFilterArr : helper.applyInputFilters(inputFilterArr);
	}

	@Override
	public final void onDragEnabledChanged(boolean z) {
		if (((EmojiCompat.isConfigured() ? 1 : 0) ^ 1) == 0) {
			helper.onDragEnabledChanged(z);
		}
	}

	@Override
	public final void onLayoutFrozenChanged(boolean z) {
		if (((EmojiCompat.isConfigured() ? 1 : 0) ^ 1) != 0) {
			// Only the flag is stored here, so the helper applies it on a later call once the
			// check passes.
			helper.enabled = z;
			return;
		}
		helper.onLayoutFrozenChanged(z);
	}
}
