/*
 * Serves two unrelated roles, chosen by constructor. The no-argument form fills the fields with
 * default corner treatments, zero corner sizes and default edge treatments, and build() copies
 * these into a ShapeModel. The grid constructors instead store titles, subtitles, icons, data and
 * callbacks, create an ItemListAdapter from the activity, layout and item and check actions, queue
 * refreshView on the grid and attach the adapter. setItemChecked, setItemEnabled and isItemChecked
 * then find a ListItem in items by its data and act on the row views bound to it.
 */
package app.list;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import app.notify2.ItemId;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.solnorio.wearables.tmnotify.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeModel;

public final class GridItemModel {
    /**
     * Fields are typed Object because each constructor fills them differently: shape parts for
     * build(), or grid state from the GridView constructors.
     */
    public Object gridView;
    /**
     * In grid instances items is a ListItem[] with one slot per title; the lookup methods cast it,
     * so they cannot be used on a shape instance.
     */
    public Object items;
    public Object adapter;
    public Object callback;
    public Object activity;
    public Object titles;
    public Object subtitles;
    public Object ids;
    public Object itemData;
    public Object startIcons;
    public Object endIcons;
    public Object color;

    // Without arguments the fields hold the shape parts that build() assembles.
    public GridItemModel() {
        // Order matters: build() reads gridView, titles, ids and subtitles as the top-left,
        // top-right, bottom-right and bottom-left corners, and the next two groups of four map the
        // same way to corner sizes and to the top, right, bottom and left edges.
        gridView = new RoundedCorner();
        titles = new RoundedCorner();
        ids = new RoundedCorner();
        subtitles = new RoundedCorner();
        startIcons = new AbsoluteCornerSize(0.0F);
        endIcons = new AbsoluteCornerSize(0.0F);
        itemData = new AbsoluteCornerSize(0.0F);
        activity = new AbsoluteCornerSize(0.0F);
        color = new EdgeTreatment();
        callback = new EdgeTreatment();
        adapter = new EdgeTreatment();
        items = new EdgeTreatment();
    }

    /**
     * All fields stay null, so build() yields a ShapeModel with null parts and the lookup methods
     * fail on the null items array.
     */
    public GridItemModel(int unused) {}

    public GridItemModel(GridView gridView, String[] itemText, String[] ids, String[] subtitles, Integer[] startIcons, Integer[] endIcons, Object[] itemData, AppCompatActivity activity, Integer color, Function1 itemAction, Function2 checkAction, @LayoutRes int layoutResId, Function2 callback) {
        super();
        // Only the title and data arrays are checked; the other arrays, the color and the
        // callbacks may be null.
        Intrinsics.checkNotNullParameter(itemText, "mItemText");
        Intrinsics.checkNotNullParameter(itemData, "mItemData");
        this.gridView = gridView;
        this.titles = itemText;
        this.ids = ids;
        this.subtitles = subtitles;
        this.startIcons = startIcons;
        this.endIcons = endIcons;
        this.itemData = itemData;
        this.activity = activity;
        this.color = color;
        this.callback = callback;
        ItemListAdapter adapter = new ItemListAdapter(activity, layoutResId, itemAction, checkAction);
        this.adapter = adapter;
        // refreshView only queues work on the grid, so when this runs on the UI thread the adapter
        // and items set on the next lines are in place before the queued work runs.
        refreshView();
        gridView.setAdapter(adapter);
        // Slots start null; a null slot counts as having null data, so a search for null data can
        // stop on an empty slot.
        this.items = new ListItem[itemText.length];
    }

    // Bits set in defaultsMask replace the matching argument with null.
    public GridItemModel(GridView gridView, String[] itemText, String[] subText, Integer[] startIcons, Integer[] endIcons, Object[] itemData, AppCompatActivity activity, Integer color, Function1 itemAction, Function2 checkAction, Function2 callback, int defaultsMask) {
        // Example: defaultsMask 0x400 passes null for checkAction and keeps callback, 0x1400 nulls
        // both, and other bits have no effect. ids is always null and the layout is always
        // gridview_item.
        this(gridView, itemText, null, subText, startIcons, endIcons, itemData, activity, color, itemAction, (defaultsMask & 0x400) != 0 ? null : checkAction, R.layout.gridview_item, (defaultsMask & 0x1000) != 0 ? null : callback);
    }

    public static void checkType(com.google.android.material.shape.CornerTreatment value) {
        if (value instanceof RoundedCorner) {
            ((RoundedCorner) value).getClass();
            return;
        }
        if (value instanceof CutCorner) {
            ((CutCorner) value).getClass();
        }
    }

    /**
     * Valid only on a no-argument instance; grid instances hold a GridView and arrays here, which
     * fail the casts.
     */
    public ShapeModel build() {
        ShapeModel model = new ShapeModel(0);
        model.topLeftCorner = (com.google.android.material.shape.CornerTreatment) this.gridView;
        model.topRightCorner = (com.google.android.material.shape.CornerTreatment) this.titles;
        model.bottomRightCorner = (com.google.android.material.shape.CornerTreatment) this.ids;
        model.bottomLeftCorner = (com.google.android.material.shape.CornerTreatment) this.subtitles;
        model.topLeftCornerSize = (CornerSize) this.startIcons;
        model.topRightCornerSize = (CornerSize) this.endIcons;
        model.bottomRightCornerSize = (CornerSize) this.itemData;
        model.bottomLeftCornerSize = (CornerSize) this.activity;
        model.topEdge = (EdgeTreatment) this.color;
        model.rightEdge = (EdgeTreatment) this.callback;
        model.bottomEdge = (EdgeTreatment) this.adapter;
        model.leftEdge = (EdgeTreatment) this.items;
        return model;
    }

    public final void setItemChecked(Object data, boolean checked) {
        ListItem item = null;
        // Stops at the first element whose data equals the argument, compared null-safely.
        for (ListItem candidate : (ListItem[]) this.items) {
            if (Intrinsics.areEqual(candidate != null ? candidate.data : null, data)) {
                item = candidate;
                break;
            }
        }
        // Only a bound check box changes; an item without a holder keeps its stored checked value,
        // and no match does nothing.
        if (item != null) {
            ItemHolder holder = item.holder;
            if (holder != null) {
                CompoundButton checkBox = holder.checkBox;
                if (checkBox != null) {
                    checkBox.setChecked(checked);
                }
            }
        }
    }

    public final void setItemEnabled(Object data, boolean enabled) {
        ListItem listItem = null;
        for (ListItem candidate : (ListItem[]) this.items) {
            if (Intrinsics.areEqual(candidate != null ? candidate.data : null, data)) {
                listItem = candidate;
                break;
            }
        }
        if (listItem != null) {
            ItemHolder holder = listItem.holder;
            if (holder != null) {
                // The row's button is enabled or disabled, not its check box.
                View button = holder.button;
                if (button != null) {
                    button.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Returns false when no item matches; an item not bound to a view reports the state it kept.
     */
    public final boolean isItemChecked(ItemId data) {
        ListItem item = null;
        for (ListItem listItem : (ListItem[]) this.items) {
            if (Intrinsics.areEqual(listItem != null ? listItem.data : null, data)) {
                item = listItem;
                break;
            }
        }
        if (item != null) {
            return item.isChecked();
        }
        return false;
    }

    public final void refreshView() {
        ((GridView) this.gridView).post(new ActionRunnable(5, this));
    }
}
