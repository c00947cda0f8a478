/*
 * Dismiss handler whose kind picks both the owner's type and the cleanup. Kind 0 clears
 * DeviceFragment's dfuRunning so the next UPDATING state builds a new dialog; any other kind finds
 * the device picker list in the closed dialog and drops its adapter and item click listener.
 */
package app.dfu2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import app.devices.ui.DeviceListFragment;
import app.ui.fragment.GridFragment;
import com.solnorio.wearables.tmnotify.R;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final GridFragment owner;

    public DismissListener(GridFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((DeviceFragment) owner).dfuRunning = false;
                return;
            default:
                Dialog dialog = (Dialog) dialogInterface;
                ListView view = dialog != null ? dialog.findViewById(R.id.device_picker_list) : null;
                if (view != null) {
                    view.setAdapter(null);
                }
                if (view == null) return;
                view.setOnItemClickListener(null);
                return;
        }
    }
}
