/*
 * Reacts to a tap on a device picker row by opening the rename dialog for the chosen device. The
 * dialog reuses the dialog_device layout with only its name field visible, prefilled with the
 * device's current name. It is stored in the fragment's progressDialog so that ActionClickListener
 * action 0 can read the edited name from it.
 */
package app.devices.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ble.TileDevice;
import app.dfu2.ButtonClickListener;
import com.solnorio.wearables.tmnotify.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    public final DeviceListFragment fragment;
    public final Set devices;
    public DeviceItemClickListener(DeviceListFragment fragment, Set devices)
    {
        super();
        this.fragment = fragment;
        this.devices = devices;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        DeviceListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Set devices = this.devices;
        Intrinsics.checkNotNullParameter(devices, "$devices");
        // The picker rows were built by indexing the same set with elementAt, so position selects
        // the device shown on that row. The set must not change between building the picker and
        // the tap.
        TileDevice device = (TileDevice)CollectionsKt.elementAt(devices, position);
        // Closes the picker first, so that progressDialog only ever tracks one open dialog.
        if(fragment.progressDialog != null)
            fragment.progressDialog.dismiss();

        fragment.progressDialog = null;
        Context context = fragment.getContext();
        // Without a context the picker is still closed, but no rename dialog appears and
        // progressDialog stays null.
        if(context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(R.layout.dialog_device);
            builder.setTitle(R.string.rename_device_title);
            ActionClickListener onClickListener = new ActionClickListener(fragment, 0, device);
            builder.setPositiveButton(R.string.ok, onClickListener);
            ButtonClickListener negativeClick = new ButtonClickListener(5);
            builder.setNegativeButton(R.string.cancel, negativeClick);
            AlertDialog dialog = builder.show();
            if(dialog != null) {
                fragment.progressDialog = dialog;
                ProgressBar bar = dialog.findViewById(R.id.progress_spinner);
                if(bar != null)
                    bar.setVisibility(View.GONE);

                ListView listView = dialog.findViewById(R.id.device_picker_list);
                if(listView != null)
                    listView.setVisibility(View.GONE);

                EditText editText = dialog.findViewById(R.id.device_name_edit);
                if(editText != null) {
                    editText.setVisibility(View.VISIBLE);
                    editText.setText(device.getName(), TextView.BufferType.EDITABLE);
                }
            }
        }
    }
}
