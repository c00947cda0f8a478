/*
 * Shows the connection alert options as a grid in the main activity. The grid model is rebuilt
 * each time the screen starts and dropped when it stops. Column changes redraw the grid only while
 * the model exists.
 */
package app.connection;

import android.widget.GridView;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.list.DeviceView;
import app.list.GridItemModel;
import app.ui.NotifyEventHandler;
import app.ui.SettingsUpdateHandler;
import app.ui.fragment.GridFragment;

/**
 * Two switches, ids 1 and 2: alert on device connection and on device disconnection. Row clicks go
 * to NotifyEventHandler case 1, check box clicks and binds to SettingsUpdateHandler cases 2 and 3.
 */
public final class ConnectionOptionsFragment extends GridFragment<ConnectionOptionsPresenter, ConnectionOptionsFragment> implements DeviceView {
    /**
     * Item ids of the rows. They match by index the titles from R.array.connection_options and the
     * entries of checkIcons, so adding an option means extending all three.
     */
    public static final Integer[] OPTION_IDS = {1, 2};

    /**
     * Non-null only between onScreenStart and onScreenStop.
     */
    public GridItemModel adapter;

    @Override
    public final String getTagName() {
        return "ConnectionOptionsFragment";
    }

    @Override
    public final DeviceView getViewContract() {
        return this;
    }

    @Override
    public final void onScreenStart() {
        super.onScreenStart();
        // The host must be MainActivity, or the cast throws; its status text becomes the screen
        // title.
        MainActivity activity = (MainActivity) requireActivity();
        activity.setStatusText(getResources().getString(R.string.connection_options_title));
        String[] titles = getResources().getStringArray(R.array.connection_options);
        Integer[] checkIcons = {R.drawable.main_switch, R.drawable.main_switch};
        // The handlers receive their target method names and JVM descriptors as plain strings,
        // which the compiler does not check against the methods of this fragment.
        adapter = new GridItemModel(getBinding().gridView, titles, null, null, checkIcons, OPTION_IDS,
                activity, null,
                new NotifyEventHandler(1, this, ConnectionOptionsFragment.class, "onItemClick",
                        "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 1),
                new SettingsUpdateHandler(2, this, ConnectionOptionsFragment.class, "onCheckboxClick",
                        "onCheckboxClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;Z)V", 0, 2),
                new SettingsUpdateHandler(2, this, ConnectionOptionsFragment.class, "onPostPrepareView",
                        "onPostPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 3),
                2048);
    }

    @Override
    public final void onScreenStop() {
        super.onScreenStop();
        adapter = null;
    }

    @Override
    public final void onColumnsUpdated() {
        // Read once into a local, so the null check and the call see the same model.
        GridItemModel gridModel = adapter;
        if (gridModel != null) {
            gridModel.refreshView();
        }
    }
}
