/*
 * Click listener that hands its ListItem to the adapter's item action when the row is clicked.
 */
package app.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final ListItem listItem;

    public ItemClickListener(ItemListAdapter adapter, ListItem listItem) {
        this.adapter = adapter;
        this.listItem = listItem;
    }

    @Override
    public final void onClick(View view) {
        ItemListAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ListItem listItem = this.listItem;
        Intrinsics.checkNotNullParameter(listItem, "$listItem");
        // The action is fetched from the adapter on each click, not captured when the listener was
        // built.
        adapter.getItemAction().invoke(listItem);
    }
}
