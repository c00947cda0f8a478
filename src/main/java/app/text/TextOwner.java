package app.text;

import com.google.android.material.internal.TextDrawableHelper;

/** The owner of a TextWidthMeasurer: told when the text size changes (Material's TextDrawableDelegate). */
public interface TextOwner extends TextDrawableHelper.TextDrawableDelegate {
}
