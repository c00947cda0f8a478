package app.list;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

/**
 * data is the key GridItemModel uses to find an item. holder is set only while the item is bound
 * to a view.
 */
public final class ListItem {
    public final int height;
    public final Drawable icon;
    public final Drawable checkIcon;
    public final Drawable endIcon;
    public final String title;
    public final String subtitle;
    public final String tagText;
    public final Function2 prepareView;
    public ItemHolder holder;
    // The check box state kept while the item's row shows another item.
    public boolean checked;
    public final Object data;

    public ListItem(Drawable icon, String title, String subtitle, Drawable checkIcon, Drawable endIcon, int height, String tagText, Object data, Function2 prepareView) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.checkIcon = checkIcon;
        this.endIcon = endIcon;
        this.height = height;
        this.tagText = tagText;
        this.data = data;
        this.prepareView = prepareView;
    }

    /**
     * An unbound item reports the state kept when its row went to another item, unchecked if it
     * never had a row.
     */
    public final boolean isChecked() {
        ItemHolder holder = this.holder;
        if (holder != null) {
            CompoundButton checkBox = holder.checkBox;
            if (checkBox != null) {
                return checkBox.isChecked();
            }
        }
        return this.checked;
    }
}
