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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * Handles a tap in the device picker list by opening a rename dialog for the tapped device.
 */
public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    public final DeviceListFragment fragment;
    public final Set devices;
    public DeviceItemClickListener(DeviceListFragment fragment, Set set)
    {
        super();
        this.fragment = fragment;
        this.devices = set;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        DeviceListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Set devices = this.devices;
        Intrinsics.checkNotNullParameter(devices, "$devices");
        // position indexes the set in iteration order, which must match the order the picker rows
        // were built in.
        TileDevice device = (TileDevice)CollectionsKt.elementAt(devices, position);
        // Only one dialog is kept in progressDialog, so the old one is closed before the new one
        // replaces it.
        if(fragment.progressDialog != null)
            fragment.progressDialog.dismiss();

        fragment.progressDialog = null;
        Context ctxt = fragment.j();
        // Without a context no dialog is shown and progressDialog stays null.
        if(ctxt != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctxt);
            builder.setView(2131492892);
            builder.setTitle(2131755065);
            // Action 0 makes the positive button read the name back from this dialog's text field.
            ActionClickListener onClickListener = new ActionClickListener(fragment, 0, device);
            builder.setPositiveButton(2131755230, onClickListener);
            ButtonClickListener negativeClick = new ButtonClickListener(5);
            builder.setNegativeButton(2131755052, negativeClick);
            AlertDialog dialog = builder.show();
            if(dialog != null) {
                fragment.progressDialog = dialog;
                ProgressBar bar = dialog.findViewById(2131296419);
                if(bar != null)
                    bar.setVisibility(8);

                ListView listView = dialog.findViewById(2131296422);
                if(listView != null)
                    listView.setVisibility(8);

                // Only the text field is shown, prefilled with the current name.
                EditText editText = dialog.findViewById(2131296421);
                if(editText != null) {
                    editText.setVisibility(0);
                    editText.setText(device.getName2(), TextView.BufferType.EDITABLE);
                }
            }
        }
    }
}
