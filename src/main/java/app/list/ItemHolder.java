package app.list;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.jvm.internal.Intrinsics;

/**
 * 列表项ViewHolder
 */
public final class ItemHolder {
	/**
	 * Both views are looked up once, when the holder is constructed.
	 */
	public final AppCompatButton button;
	public final AppCompatCheckBox checkBox;

    /**
     * Both ids must resolve to views of these types; a missing view fails the null check and a
     * wrong type fails the cast.
     */
    public ItemHolder(View itemView, @IdRes int buttonId, @IdRes int checkBoxId) {
        View buttonView = itemView.findViewById(buttonId);
        Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
        this.button = (AppCompatButton) buttonView;
        View checkBoxView = itemView.findViewById(checkBoxId);
        Intrinsics.checkNotNullExpressionValue(checkBoxView, "findViewById(...)");
        this.checkBox = (AppCompatCheckBox) checkBoxView;
    }
}
