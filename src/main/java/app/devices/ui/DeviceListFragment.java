/*
 * Grid screen that lists the devices the presenter has added, followed by fixed extra cells taken
 * from resource arrays. Each start reloads presenter.tmNotify.addedDevices through updateDevices,
 * which sorts them into devices and calls updateColumns. updateColumns builds parallel arrays of
 * titles, descriptions, icons, status icons and item records, then hands them to a new
 * GridItemModel. progressDialog holds the one dialog currently open for this screen and is shared
 * with the rename, progress, picker and error flows in the sibling callbacks.
 */
package app.devices.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.ble.TileDevice;
import app.list.DeviceView;
import app.list.GridItemModel;
import app.notification.ConnectionState;
import app.notification.ConnectionType;
import androidx.core.content.ContextCompat;
import app.ui.NotifyEventHandler;
import app.ui.SettingsUpdateHandler;
import app.ui.fragment.GridFragment;
import app.util.DeviceComparator;
import com.solnorio.wearables.tmnotify.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class DeviceListFragment extends GridFragment<MainPresenter, DeviceListFragment> implements DeviceView {
    @Override
    public final String getTagName()
    {
        return "DeviceListFragment";
    }

    @Override
    public final DeviceView getViewContract()
    {
        return this;
    }

    // Sets the screen title and reloads the known devices.
    @Override
    public final void onScreenStart()
    {
        super.onScreenStart();
        MainActivity mainActivity = (MainActivity)requireActivity();
        // The title is entry 1 of screen_titles, so that array needs at least two entries.
        String title = getResources().getStringArray(R.array.screen_titles)[1];
        Intrinsics.checkNotNullExpressionValue(title, "get(...)");
        mainActivity.setStatusText(title);
        MainPresenter mainPresenter = getPresenter();
        LinkedHashSet addedDevices = mainPresenter.tmNotify.addedDevices;
        updateDevices(addedDevices, null);
    }

    // Closes any open dialog.
    @Override
    public final void onScreenStop()
    {
        super.onScreenStop();

        if(progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Replaced on every updateColumns call, and null until the first one.
     */
    public GridItemModel listAdapter;
    /**
     * Read by ActionClickListener, which asserts it is non-null, and by DeviceListCallback, which
     * skips the connect call when it is null.
     */
    public MainPresenter attachedPresenter;

    /**
     * The single dialog open for this screen, whatever its role. Code that shows a new dialog
     * dismisses this one and replaces it, and ActionClickListener reads the typed name from it.
     */
    public AlertDialog progressDialog;

    @Override
    public final void onColumnsUpdated()
    {
        // There is nothing to refresh before updateColumns has built an adapter.
        if(listAdapter != null)
            listAdapter.refreshView();
    }

    public final void updateDevices(LinkedHashSet set, TileDevice device) {
        Intrinsics.checkNotNullParameter(set, "devices");
        // When a changed device is given and it is connected, the grid refreshes only if its type
        // and battery level are both known or both unknown. For example, a known type with battery
        // -1 returns early, and so does an UNKNOWN type with battery 80. A null device, or one
        // that is not connected, always refreshes.
        if(device != null)
        {

            if (device.connectionState == ConnectionState.CONNECTED)
            {
                boolean typeKnown = (device.connectionType != ConnectionType.UNKNOWN);
                int batteryLevel = device.batteryLevel;

                if ((typeKnown) & (batteryLevel == -1))
                    return;
                else if ((!typeKnown) & (batteryLevel != -1))
                    return;
            }
        }
        // Sorts a copy of the set with DeviceComparator(2), then replaces the whole contents of
        // devices so no earlier entries remain.
        Comparator comparator = new DeviceComparator(2);
        List sorted = CollectionsKt.sortedWith(set, comparator);
        devices.clear();
        devices.addAll(sorted);
        updateColumns(((MainActivity)requireActivity()).orientation);
    }


    /**
     * Always dismisses the current dialog first. With show true and an available context, it opens
     * a dialog with only the spinner visible; with show false, progressDialog is left null. Other
     * callbacks call it with false to close whatever dialog is open.
     */
    public final void showProgress(boolean show)
    {

        if(progressDialog != null)
            progressDialog.dismiss();

        progressDialog = null;
        if(show) {
            Context context = getContext();
            if(context != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(R.layout.dialog_device);
                builder.setTitle(R.string.add_device_progress_title);
                // Because the dialog is not cancelable, the back key cannot close it. It stays
                // open until a callback calls showProgress again.
                builder.setCancelable(false);
                progressDialog = builder.show();
                if(progressDialog != null) {
                    ProgressBar bar = progressDialog.findViewById(R.id.progress_spinner);
                    if(bar != null)
                        bar.setVisibility(View.VISIBLE);
                }

                if(progressDialog != null) {
                    EditText editText = progressDialog.findViewById(R.id.device_name_edit);
                    if(editText != null)
                        editText.setVisibility(View.GONE);
                }

                if(progressDialog != null) {
                    ListView listView = progressDialog.findViewById(R.id.device_picker_list);
                    if(listView != null)
                        listView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Sorted devices shown before the extra cells. Index i here is index i in every array that
     * updateColumns builds.
     */
    public final ArrayList devices = new ArrayList();

    @Override
    public final void updateColumns(int orientation)
    {
        super.updateColumns(orientation);
        ArrayList deviceList = devices;

        // The battery text is the level with a percent sign only for a connected device with a
        // positive level; otherwise it is 0%. For example, connected at 42 gives 42%, and
        // disconnected at 42 gives 0%.
        ArrayList batteryTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            int level;
            String batteryText;
            if(tileDevice.connectionState == ConnectionState.CONNECTED && (level = tileDevice.batteryLevel) > 0)
            {
                batteryText = level + "%";
            }else{
                batteryText = "0%";
            }
            batteryTexts.add(batteryText);
        }
        String[] extraTitles = getResources().getStringArray(R.array.device_list_items);
        Intrinsics.checkNotNullExpressionValue(extraTitles, "getStringArray(...)");
        // The extra titles from device_list_items follow the device titles, so the extra cells
        // start at index devices.size().
        String[] titles = (String[])CollectionsKt.plus(batteryTexts, extraTitles).toArray(new String[0]);

        ArrayList descriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            ConnectionType connectionType = tileDevice.connectionType;
            String mainPart;
            // Ordinal 0 leaves the proximity part empty. Any other ordinal n takes
            // proximity_names[n - 1], so ordinal 2 uses entry 1.
            switch(ConnectionTypeSwitchMap.$EnumSwitchMapping$0[connectionType.ordinal()])
            {
                case 1:
                    mainPart = "";
                    break;
                default:
                    mainPart = getResources().getStringArray(R.array.proximity_names)[tileDevice.connectionType.ordinal() - 1];
                    break;
            }
            // Unlike the title, the battery sentence uses the raw batteryLevel, even when the
            // device is disconnected or the level is -1.
            String extra = getResources().getString(R.string.device_description_battery, Integer.valueOf(tileDevice.batteryLevel));
            Intrinsics.checkNotNullExpressionValue(extra, "getString(...)");
            descriptions.add(getResources().getString(R.string.device_description_prefix) + " " + tileDevice.getName() + ". " + mainPart + ". " + extra + ".");
        }
        // The same device_list_items array also supplies the descriptions for the extra cells.
        String[] extraDescriptions = getResources().getStringArray(R.array.device_list_items);
        Intrinsics.checkNotNullExpressionValue(extraDescriptions, "getStringArray(...)");
        String[] descriptionArray = (String[])CollectionsKt.plus(descriptions, extraDescriptions).toArray(new String[0]);

        ArrayList typeIcons = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            int iconId = R.drawable.proximity_unknown;
            // A proximity icon is shown only for a connected device. Ordinal 0 keeps the unknown
            // icon, ordinals 1 to 3 pick near, moderate and far, and any higher ordinal throws.
            if(tileDevice.connectionState == ConnectionState.CONNECTED) {
                switch (tileDevice.connectionType.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        iconId = R.drawable.proximity_near;
                        break;
                    case 2:
                        iconId = R.drawable.proximity_moderate;
                        break;
                    case 3:
                        iconId = R.drawable.proximity_far;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            typeIcons.add(Integer.valueOf(iconId));
        }

        ArrayList batteryIcons = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            int batteryLevel = tileDevice.batteryLevel;
            // A connected device above 5 gets a level icon: 6 to 30 is low, 31 to 60 half, 61 to
            // 95 high and above 95 full, so 61 gives high. A disconnected device, or a level of 5
            // or below, gets the unknown icon.
            batteryIcons.add(Integer.valueOf(batteryLevel > 5 && tileDevice.connectionState == ConnectionState.CONNECTED
                    ? batteryLevel <= 30 ? R.drawable.battery_low : batteryLevel <= 60 ? R.drawable.battery_half : batteryLevel <= 95 ? R.drawable.battery_high : R.drawable.battery_full
                    : R.drawable.battery_unknown));
        }

        // Icon resource ids for the extra cells. An entry that is not a resource becomes 0, and
        // the TypedArray is recycled after reading, as Android requires.
        TypedArray array = getResources().obtainTypedArray(R.array.device_list_icons);
        Intrinsics.checkNotNullExpressionValue(array, "obtainTypedArray(...)");
        ArrayList extraIcons = new ArrayList();
        int length = array.length();
        for (int index = 0; index < length; index++) {
            extraIcons.add(Integer.valueOf(array.getResourceId(index, 0)));
        }
        array.recycle();
        // Device icons come first, then the extra icons, matching the order of the titles.
        ArrayList allIcons = new ArrayList(extraIcons.size() + typeIcons.size());
        allIcons.addAll(typeIcons);
        allIcons.addAll(extraIcons);
        Integer[] icons = (Integer[])allIcons.toArray(new Integer[0]);

        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            items.add(new DeviceListItem(null, tileDevice));
        }
        // The cells after the devices carry the ids 1 to 3 and no device.
        DeviceListItem[] extraItems = new DeviceListItem[3];
        for (int index = 0; index < 3; index++) {
            extraItems[index] = new DeviceListItem(Integer.valueOf(index + 1), null);
        }
        DeviceListItem[] itemArray = (DeviceListItem[])CollectionsKt.plus(items, extraItems).toArray(new DeviceListItem[0]);

        // One battery icon per device, followed by a null for each extra title, so the extra cells
        // show no status icon.
        int titleCount = extraTitles.length;
        Integer[] noIcons = new Integer[titleCount];
        for (int index = 0; index < titleCount; index++) {
            noIcons[index] = null;
        }
        Integer[] statusIcons = (Integer[])CollectionsKt.plus(batteryIcons, noIcons).toArray(new Integer[0]);

        GridView gridView = getBinding().gridView;
        Intrinsics.checkNotNullExpressionValue(gridView, "gridView");
        MainActivity mainActivity = (MainActivity)requireActivity();
        Integer color = ContextCompat.getColor(requireContext(), R.color.overall_title_bg);
        // These handlers call this fragment's onItemClick and onPrepareView, identified by the
        // name and signature strings passed in.
        NotifyEventHandler clickHandler = new NotifyEventHandler(1, this, DeviceListFragment.class, "onItemClick",
                "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 3);
        SettingsUpdateHandler prepareHandler = new SettingsUpdateHandler(2, this, DeviceListFragment.class, "onPrepareView",
                "onPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 5);
        // A new adapter is built on each call rather than updated, and listAdapter then points to
        // it for onColumnsUpdated.
        listAdapter = new GridItemModel(gridView, titles, descriptionArray, null, icons, statusIcons, itemArray,
                mainActivity, color, clickHandler, null, R.layout.gridview_item_device, prepareHandler);
    }


}
