/*
 * Work item chosen by kind; only kind 5 has an action. fillGrid reads a GridItemModel's parallel
 * arrays, clears the model's adapter and adds one ListItem per title. It also stores each item
 * into model.items where that array has room. Every row gets the same fixed height and the model's
 * callback.
 */
package app.list;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

/**
 * Work posted to a view, chosen by kind. Kind 5 builds one ListItem per title of a GridItemModel
 * from its parallel arrays and fills the model's adapter with them.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public ActionRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any kind other than 5 returns without doing anything.
        switch (kind) {
            case 5:
                fillGrid((GridItemModel) owner);
                return;
        }
    }

    /**
     * Row i gets titles[i] as its text, startIcons[i] as the button's start drawable, endIcons[i]
     * as the drawable of its check box (a row without one has no check box), ids[i] (or else
     * subtitles[i]) as its description and itemData[i] as its key.
     */
    private static void fillGrid(GridItemModel model) {
        ItemListAdapter adapter = (ItemListAdapter) model.adapter;
        String[] titles = (String[]) model.titles;
        ListItem[] items = (ListItem[]) model.items;
        Object[] itemData = (Object[]) model.itemData;
        Context context = adapter.getContext();
        // 56 dp converted to pixels and truncated: at density 2.75 it gives 154.
        int rowHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        // Cleared first, so running again replaces the rows instead of appending a second copy.
        adapter.clear();
        // titles sets the row count. The other arrays may be shorter or null, and their missing
        // entries become null for that row.
        for (int i = 0; i < titles.length; i++) {
            String description = textAt((String[]) model.ids, i);
            if (description == null) {
                description = textAt((String[]) model.subtitles, i);
            }
            Drawable checkIcon = drawableAt(context, (Integer[]) model.endIcons, i);
            // Tag text is set only on rows that have a check icon, taking the description and
            // falling back to the title. For example, a row with a check icon and no id or
            // subtitle gets titles[i].
            String tagText = checkIcon == null ? null : description != null ? description : titles[i];
            ListItem item = new ListItem(drawableAt(context, (Integer[]) model.startIcons, i), titles[i], description,
                    checkIcon, null, rowHeight, tagText, i < itemData.length ? itemData[i] : null, (Function2) model.callback);
            // items is optional; when it is shorter than titles, only its first slots are filled.
            if (items != null && i < items.length) {
                items[i] = item;
            }
            adapter.add(item);
        }
    }

    private static String textAt(String[] texts, int index) {
        return texts != null && index < texts.length ? texts[index] : null;
    }

    // Compound drawables are drawn with the bounds they carry, so each gets its intrinsic size.
    private static Drawable drawableAt(Context context, Integer[] ids, int index) {
        // A null array, an index past the end, a null entry or resource id 0 all give no drawable.
        // 0 is never a valid resource id.
        if (ids == null || index >= ids.length || ids[index] == null || ids[index] == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, ids[index]);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
