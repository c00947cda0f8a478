package app.devices.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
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
import async.Listeners;
import app.ui.NotifyEventHandler;
import app.ui.SettingsUpdateHandler;
import app.ui.fragment.GridFragment;
import app.util.DeviceComparator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Grid screen showing the known devices first, followed by fixed extra cells from resource arrays.
 */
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
    public final void E()
    {
        super.E();
        MainActivity mainActivity = (MainActivity)I();
        String str = m().getStringArray(2130903058)[1];
        Intrinsics.checkNotNullExpressionValue(str, "get(...)");
        mainActivity.setStatusText(str);
        MainPresenter mainPresenter = (MainPresenter)getPresenter();
        LinkedHashSet value = mainPresenter.tmNotify.addedDevices;
        updateDevices(value, null);
    }

    // Closes any open dialog.
    @Override
    public final void F()
    {
        super.F();

        if(progressDialog != null)
            progressDialog.dismiss();
    }

    public GridItemModel listAdapter;
    public MainPresenter presenter3;

    /**
     * Shared by progress, rename, picker and error dialogs; it is dismissed before being replaced.
     */
    public AlertDialog progressDialog;

    @Override
    public final void onColumnsUpdated()
    {
        if(listAdapter != null)
            listAdapter.refreshView();
    }

    /**
     * Refreshes the grid from set, sorted; device, when given, is the one that changed.
     */
    public final void updateDevices(LinkedHashSet set, TileDevice device) {
        Intrinsics.checkNotNullParameter(set, "devices");
        ArrayList registered = Listeners.registered;
        if(device != null)
        {
            ConnectionState connectionStart = ConnectionState.CONNECTED;
            ConnectionType connectionType = ConnectionType.UNKNOWN;

            // A connected device is skipped when only one of type and battery is known: type known
            // with level -1, or type UNKNOWN with a level. Both known or both unknown pass.
            if (device.connectionState == connectionStart)
            {
                boolean bondKnown = (device.connectionType != connectionType);
                int rssiCheck = device.batteryLevel;

                if ((bondKnown) & (rssiCheck == -1))
                    return;
                else if ((!bondKnown) & (rssiCheck != -1))
                    return;
            }
        }
        Comparator dict = new DeviceComparator(2);
        List sorted = CollectionsKt.sortedWith(set, dict);
        ArrayList target = devices;
        // devices is refilled in place because updateColumns reads it.
        target.clear();
        target.addAll((Collection) sorted);
        updateColumns(((MainActivity)I()).orientation);
    }


    /**
     * Closes any open dialog and, when show is true, opens one with only the spinner visible.
     */
    public final void showProgress(boolean show)
    {

        if(progressDialog != null)
            progressDialog.dismiss();

        progressDialog = null;
        if(show) {
            Context ctxt = j();
            if(ctxt != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctxt);
                builder.setView(2131492892);
                builder.setTitle(2131755066);
                // Back presses and outside taps do not close it while it is shown.
                builder.setCancelable(false);
                progressDialog = builder.show();
                if(progressDialog != null) {
                    ProgressBar bar = progressDialog.findViewById(2131296419);
                    if(bar != null)
                        bar.setVisibility(0);
                }

                if(progressDialog != null) {
                    EditText editText = progressDialog.findViewById(2131296421);
                    if(editText != null)
                        editText.setVisibility(8);
                }

                if(progressDialog != null) {
                    ListView listView = progressDialog.findViewById(2131296422);
                    if(listView != null)
                        listView.setVisibility(8);
                }

            }
        }
    }

    public final ArrayList devices = new ArrayList();

    /**
     * Rebuilds the adapter from parallel arrays: device entries first, then extra entries, so one
     * index means the same cell in each.
     */
    @Override
    public final void updateColumns(int orientation)
    {
        super.updateColumns(orientation);
        ArrayList deviceList = devices;

        ArrayList batteryTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            int power;
            String adding;
            // Battery text appears only for a connected device with a positive level; 57 gives
            // "57%", anything else "0%".
            if(tileDevice.connectionState == ConnectionState.CONNECTED && (power = tileDevice.batteryLevel) > 0)
            {
                adding = power + "%";
            }else{
                adding = "0%";
            }
            batteryTexts.add(adding);
        }
        String[] extraTitles = m().getStringArray(2130903049);
        Intrinsics.checkNotNullExpressionValue(extraTitles, "getStringArray(...)");
        String[] titles = (String[])CollectionsKt.plus(batteryTexts, extraTitles).toArray(new String[0]);

        ArrayList descriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            ConnectionType connectionType = tileDevice.connectionType;
            String mainPart;
            // Case 1 is ordinal 0 and gets no type text; other types index the string array at
            // ordinal minus one, so ordinal 1 reads entry 0.
            switch(ConnectionTypeSwitchMap.$EnumSwitchMapping$0[connectionType.ordinal()])
            {
                case 1:
                    mainPart = "";
                    break;
                default:
                    mainPart = m().getStringArray(2130903050)[tileDevice.connectionType.ordinal() - 1];
                    break;
            }
            String extra = m().getString(2131755061, Integer.valueOf(tileDevice.batteryLevel));
            Intrinsics.checkNotNullExpressionValue(extra, "getString(...)");
            descriptions.add(m().getString(2131755060) + " " + tileDevice.getName2() + ". " + mainPart + ". " + extra + ".");
        }
        // The extra descriptions come from the same array as the extra titles.
        String[] extraDescriptions = m().getStringArray(2130903049);
        Intrinsics.checkNotNullExpressionValue(extraDescriptions, "getStringArray(...)");
        String[] descriptionArray = (String[])CollectionsKt.plus(descriptions, extraDescriptions).toArray(new String[0]);

        ArrayList typeIcons = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            // Disconnected devices and ordinal 0 keep the default icon; an ordinal above 3 throws.
            int templateId = 2131230894;
            if(tileDevice.connectionState == ConnectionState.CONNECTED) {
                switch (tileDevice.connectionType.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        templateId = 2131230895;
                        break;
                    case 2:
                        templateId = 2131230897;
                        break;
                    case 3:
                        templateId = 2131230896;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            typeIcons.add(Integer.valueOf(templateId));
        }

        ArrayList batteryIcons = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceList, 10));
        for (TileDevice tileDevice : (ArrayList<TileDevice>) deviceList)
        {
            int currentSignal = tileDevice.batteryLevel;
            // For a connected device above 5: up to 30, up to 60, up to 95, then above 95 each get
            // their own icon, so 45 takes the second. Otherwise the fallback icon.
            batteryIcons.add(Integer.valueOf(currentSignal > 5 && tileDevice.connectionState == ConnectionState.CONNECTED
                    ? currentSignal <= 30 ? 2131230875 : currentSignal <= 60 ? 2131230876 : currentSignal <= 95 ? 2131230877 : 2131230878
                    : 2131230874));
        }

        TypedArray array = m().obtainTypedArray(2130903048);
        Intrinsics.checkNotNullExpressionValue(array, "obtainTypedArray(...)");
        ArrayList extraIcons = new ArrayList();
        int length = array.length();
        for (int index = 0; index < length; index++) {
            extraIcons.add(Integer.valueOf(array.getResourceId(index, 0)));
        }
        // The TypedArray is released only after every id has been read.
        array.recycle();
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

        // Null entries give the cells after the devices no status icon.
        int titleCount = extraTitles.length;
        Integer[] noIcons = new Integer[titleCount];
        for (int index = 0; index < titleCount; index++) {
            noIcons[index] = null;
        }
        Integer[] statusIcons = (Integer[])CollectionsKt.plus(batteryIcons, noIcons).toArray(new Integer[0]);

        GridView gridView = (GridView)getBinding().gridView;
        Intrinsics.checkNotNullExpressionValue(gridView, "gridView");
        MainActivity mainActivity = (MainActivity)I();
        Integer color = ContextCompat.getColor(J(), 2131099695);
        // Function references to this fragment's onItemClick and onPrepareView, used as the grid's
        // item callbacks.
        NotifyEventHandler clickHandler = new NotifyEventHandler(1, this, DeviceListFragment.class, "onItemClick",
                "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 3);
        SettingsUpdateHandler prepareHandler = new SettingsUpdateHandler(2, this, DeviceListFragment.class, "onPrepareView",
                "onPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 5);
        listAdapter = new GridItemModel(gridView, titles, descriptionArray, null, icons, statusIcons, itemArray,
                mainActivity, color, clickHandler, null, 2131492910, prepareHandler);
    }


}
