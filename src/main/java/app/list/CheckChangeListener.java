/*
 * Click listener that reports a row's check state: on each click it passes its ListItem and the
 * current checked state of the holder's check box to checkAction, so the state is read at click
 * time and not when the listener is created.
 */
package app.list;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements View.OnClickListener{
	public final Function2 checkAction;
    public final ListItem listItem;
    public final ItemHolder holder;

    public CheckChangeListener(Function2 checkAction, ListItem listItem, ItemHolder itemHolder) {
        this.checkAction = checkAction;
        this.listItem = listItem;
        this.holder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        Function2 checkAction = this.checkAction;
        Intrinsics.checkNotNullParameter(checkAction, "$it");
        ListItem listItem = this.listItem;
        Intrinsics.checkNotNullParameter(listItem, "$listItem");
        ItemHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        checkAction.invoke(listItem, holder.checkBox.isChecked());
    }
}
