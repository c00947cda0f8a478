/*
 * Main menu grid. onScreenStart reads the titles, descriptions and icons, gives each row a key
 * from 1 upward and a check-box drawable only on SWITCH_ROW. It builds a GridItemModel with three
 * handlers: clicks as NotifyEventHandler case 6, check-box changes as SettingsUpdateHandler case
 * 8, and row preparation as case 9. onScreenStop drops the model, so onColumnsUpdated refreshes
 * only while the screen is started.
 */
package app.menu;

import android.content.res.TypedArray;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.list.DeviceView;
import app.list.GridItemModel;
import app.ui.NotifyEventHandler;
import app.ui.SettingsUpdateHandler;
import app.ui.fragment.GridFragment;

/**
 * The main menu, the first screen of MainActivity. Rows 1 to 3 open the notifications, device
 * list and languages screens, row 4 is the do-not-disturb switch (checked = all events off) and
 * row 5 sends an error report; the clicks are NotifyEventHandler case 6.
 */
public final class MenuFragment extends GridFragment<MenuPresenter, MenuFragment> implements DeviceView {
    /**
     * The key of the switch row.
     */
    public static final int SWITCH_ROW = 4;

    public GridItemModel adapter;

    @Override
    public void onScreenStart() {
        super.onScreenStart();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        MainActivity activity = (MainActivity) requireActivity();
        activity.setStatusText(getResources().getString(R.string.main_menu_title));

        // titles sets the row count. descriptions and icons are read by index, so the three arrays
        // must list the rows in the same order.
        String[] titles = getResources().getStringArray(R.array.main_menu_items);
        String[] descriptions = getResources().getStringArray(R.array.main_menu_descriptions);
        TypedArray icons = getResources().obtainTypedArray(R.array.main_menu_icons);
        // Each icon entry becomes its resource id, or 0 when the entry is not a resource.
        Integer[] iconIds = new Integer[icons.length()];
        for (int i = 0; i < iconIds.length; i++) {
            iconIds[i] = icons.getResourceId(i, 0);
        }
        // A TypedArray must be recycled after use. The ids were copied out before this, so nothing
        // reads it afterwards.
        icons.recycle();

        // Row keys 1 to 5; only the switch row carries a check box.
        Integer[] ids = new Integer[titles.length];
        Integer[] states = new Integer[titles.length];
        // For example, with five titles the ids are 1 to 5, and states is null everywhere except
        // index 3, whose id 4 equals SWITCH_ROW.
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i + 1;
            // Comparing an Integer with an int unboxes it, so this compares values, not
            // references.
            states[i] = ids[i] == SWITCH_ROW ? R.drawable.main_switch : null;
        }

        GridView gridView = getBinding().gridView;
        // The row keys go in the slot that LanguagesFragment fills with its language codes. The
        // handler names and signature strings describe their targets; the trailing number picks
        // the case.
        adapter = new GridItemModel(gridView, titles, descriptions, iconIds, states, ids, activity,
                ContextCompat.getColor(requireContext(), R.color.overall_title_bg),
                new NotifyEventHandler(1, this, MenuFragment.class, "onItemClick",
                        "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 6),
                new SettingsUpdateHandler(2, this, MenuFragment.class, "onCheckboxClick",
                        "onCheckboxClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;Z)V", 0, 8),
                new SettingsUpdateHandler(2, this, MenuFragment.class, "onPostPrepareView",
                        "onPostPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 9),
                0);
    }

    @Override
    public void onScreenStop() {
        super.onScreenStop();
        // Cleared so that a column change after the screen stops finds no model to refresh.
        adapter = null;
    }

    @Override
    public String getTagName() {
        return "MenuFragment";
    }

    @Override
    public DeviceView getViewContract() {
        // Returns this fragment itself, because MenuPresenter.onChanged casts the DeviceView it
        // receives to MenuFragment.
        return this;
    }

    @Override
    public void onColumnsUpdated() {
        // Read once into a local, so the null check and the call see the same reference.
        GridItemModel gridAdapter = adapter;
        if (gridAdapter != null) {
            gridAdapter.refreshView();
        }
    }
}
