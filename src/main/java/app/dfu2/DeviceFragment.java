package app.dfu2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.ble.TileDevice;
import app.ui.fragment.GridFragment;
import app.list.DeviceView;
import app.list.GridItemModel;
import app.ui.NotifyEventHandler;
import app.ui.SettingsUpdateHandler;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

/**
 * Device screen. It shows a grid of actions and at most one dialog at a time for the update
 * states.
 */
public final class DeviceFragment extends GridFragment<DevicePresenter, DeviceFragment> implements DeviceView {
    public AlertDialog progressDialog;
    public GridItemModel dfuController;
    public AppCompatButton addressView;
    public DevicePresenter attachedPresenter;
    public boolean dfuRunning;

    @Override
    public final String getTagName() {
        return "DeviceFragment";
    }

    @Override
    public final DeviceView getViewContract() {
        return this;
    }

    /**
     * Shows the dialog for a state. The value i is the progress for the update dialog, and in
     * ordinal 5 it picks the message.
     */
    public final void showState(DfuState state, int i) {
        state.toString();
        // While the update dialog is open, UPDATING only moves its progress bar instead of
        // rebuilding the dialog.
        if (this.dfuRunning && state == DfuState.UPDATING) {
            ProgressBar progressBar;
            Dialog dialog = this.progressDialog;
            if (dialog != null && (progressBar = (ProgressBar) dialog.findViewById(R.id.dfu_progress)) != null) {
                progressBar.setProgress(i);
            }
            return;
        }
        // Any other state replaces the current dialog, and the old one is dismissed first so only
        // one stays open.
        Dialog previous = this.progressDialog;
        if (previous != null) {
            previous.dismiss();
        }
        this.progressDialog = null;
        Context context = getContext();
        // A detached fragment has no context, so no dialog is shown and progressDialog stays null.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setView(R.layout.dialog_dfu);
            builder.setTitle(getResources().getStringArray(R.array.device_menu_items)[3]);
            // Branches on declaration order, so reordering DfuState changes which dialog each
            // state gets.
            switch (state.ordinal()) {
                case 0:
                    // This dialog cannot be cancelled; it shows the indeterminate bar and hides
                    // the determinate one.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.show();
                    if (dialog != null) {
                        this.progressDialog = dialog;
                        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress_spinner);
                        if (progressBar != null) {
                            progressBar.setVisibility(0);
                        }
                        ProgressBar progressBar2 = (ProgressBar) dialog.findViewById(R.id.dfu_progress);
                        if (progressBar2 != null) {
                            progressBar2.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    builder.setMessage(R.string.dfu_up_to_date);
                    builder.setPositiveButton(R.string.ok, new ButtonClickListener(0));
                    AlertDialog dialog2 = builder.show();
                    if (dialog2 != null) {
                        this.progressDialog = dialog2;
                        ProgressBar progressBar3 = (ProgressBar) dialog2.findViewById(R.id.progress_spinner);
                        if (progressBar3 != null) {
                            progressBar3.setVisibility(8);
                        }
                        ProgressBar progressBar4 = (ProgressBar) dialog2.findViewById(R.id.dfu_progress);
                        if (progressBar4 != null) {
                            progressBar4.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    return;
                case 2:
                    builder.setMessage(R.string.dfu_update_available);
                    // Confirming starts the update, and declining only closes the dialog.
                    builder.setPositiveButton(R.string.ok, new DfuStartListener(this, 0));
                    builder.setNegativeButton(R.string.cancel, new ButtonClickListener(1));
                    AlertDialog dialog3 = builder.show();
                    if (dialog3 != null) {
                        this.progressDialog = dialog3;
                        ProgressBar progressBar5 = (ProgressBar) dialog3.findViewById(R.id.progress_spinner);
                        if (progressBar5 != null) {
                            progressBar5.setVisibility(8);
                        }
                        ProgressBar progressBar6 = (ProgressBar) dialog3.findViewById(R.id.dfu_progress);
                        if (progressBar6 == null) {
                            return;
                        }
                        progressBar6.setVisibility(8);
                        return;
                    }
                    return;
                case 3:
                    // The update dialog cannot be cancelled by the user, and its dismiss listener
                    // clears dfuRunning.
                    builder.setCancelable(false);
                    builder.setOnDismissListener(new DismissListener(this, 0));
                    builder.setMessage(R.string.dfu_updating);
                    AlertDialog dialog4 = builder.show();
                    if (dialog4 != null) {
                        // Set only once the dialog exists, so later progress goes to this dialog's
                        // bar.
                        this.dfuRunning = true;
                        this.progressDialog = dialog4;
                        ProgressBar progressBar7 = (ProgressBar) dialog4.findViewById(R.id.progress_spinner);
                        if (progressBar7 != null) {
                            progressBar7.setVisibility(8);
                        }
                        ProgressBar progressBar8 = (ProgressBar) dialog4.findViewById(R.id.dfu_progress);
                        if (progressBar8 != null) {
                            progressBar8.setVisibility(0);
                        }
                        if (progressBar8 != null) {
                            progressBar8.setProgress(i);
                            return;
                        }
                        return;
                    }
                    return;
                case 4:
                    builder.setMessage(R.string.dfu_completed);
                    builder.setPositiveButton(R.string.ok, new ButtonClickListener(2));
                    AlertDialog dialog5 = builder.show();
                    if (dialog5 != null) {
                        this.progressDialog = dialog5;
                        ProgressBar progressBar9 = (ProgressBar) dialog5.findViewById(R.id.progress_spinner);
                        if (progressBar9 != null) {
                            progressBar9.setVisibility(8);
                        }
                        ProgressBar progressBar12 = (ProgressBar) dialog5.findViewById(R.id.dfu_progress);
                        if (progressBar12 == null) {
                            return;
                        }
                        progressBar12.setVisibility(8);
                        return;
                    }
                    return;
                case 5:
                    // Code 2052 gets its own message, and every other code shares one.
                    if (i == 2052) {
                        builder.setMessage(R.string.dfu_error_rejected);
                    } else {
                        builder.setMessage(R.string.dfu_error);
                    }
                    builder.setPositiveButton(R.string.ok, new ButtonClickListener(3));
                    AlertDialog dialog6 = builder.show();
                    if (dialog6 != null) {
                        this.progressDialog = dialog6;
                        ProgressBar progressBar10 = (ProgressBar) dialog6.findViewById(R.id.progress_spinner);
                        if (progressBar10 != null) {
                            progressBar10.setVisibility(8);
                        }
                        ProgressBar progressBar11 = (ProgressBar) dialog6.findViewById(R.id.dfu_progress);
                        if (progressBar11 == null) {
                            return;
                        }
                        progressBar11.setVisibility(8);
                        return;
                    }
                    return;
                default:
                    // Reached only if DfuState gains a constant without a branch here.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Items 1, 2 and 4 follow the connection state. The controller is null until onStart builds
     * it.
     */
    public final void enableDfuControls() {
        GridItemModel listAdapter = this.dfuController;
        if (listAdapter != null) {
            listAdapter.setItemEnabled(1, true);
        }
        GridItemModel listAdapter2 = this.dfuController;
        if (listAdapter2 != null) {
            listAdapter2.setItemEnabled(2, true);
        }
        GridItemModel listAdapter3 = this.dfuController;
        if (listAdapter3 != null) {
            listAdapter3.setItemEnabled(4, true);
        }
        // The version label is refreshed only when the controls are enabled.
        updateAddressText();
    }

    public final void disableDfuControls() {
        GridItemModel listAdapter = this.dfuController;
        if (listAdapter != null) {
            listAdapter.setItemEnabled(1, false);
        }
        GridItemModel listAdapter2 = this.dfuController;
        if (listAdapter2 != null) {
            listAdapter2.setItemEnabled(2, false);
        }
        GridItemModel listAdapter3 = this.dfuController;
        if (listAdapter3 != null) {
            listAdapter3.setItemEnabled(4, false);
        }
    }

    // Replaces the text after ':' in the label with the device's version, or "?" if unknown.
    public final void updateAddressText() {
        TextView textView = this.addressView;
        if (textView != null) {
            TileDevice tileDevice = ((DevicePresenter) getPresenter()).device;
            String version;
            if (tileDevice == null || (version = tileDevice.getVersion()) == null) {
                version = "?";
            }
            String text = textView.getText().toString();
            String replacement = " ".concat(version);
            int index = text.indexOf(':');
            if (index != -1) {
                // Keeps the colon and replaces everything after it. For example, "Version:1.0"
                // with version "2.1" becomes "Version: 2.1". Text without a colon is left
                // unchanged.
                index++;
                int length = text.length();
                if (length < index) {
                    throw new IndexOutOfBoundsException("End index (" + length + ") is less than start index (" + index
                            + ").");
                }
                text = new StringBuilder().append(text, 0, index).append((CharSequence) replacement)
                        .append(text, length, text.length()).toString();
            }
            textView.setText(text);
        }
    }

    @Override
    public final void onColumnsUpdated() {
        GridItemModel listAdapter = this.dfuController;
        if (listAdapter != null) {
            listAdapter.refreshView();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Selects the device saved in onSaveInstanceState before the view is built.
        if (bundle != null) {
            String string = bundle.getString("DeviceAddress");
            if (string == null) {
            } else {
                ((DevicePresenter) getPresenter()).selectDevice(string);
            }
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        DevicePresenter presenter = (DevicePresenter) getPresenter();
        TileDevice tileDevice = presenter.device;
        // Stores an empty string when no device is selected, so the key is always written.
        bundle.putString("DeviceAddress", tileDevice != null ? tileDevice.getAddress() : "");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Assumes the host is MainActivity; any other host fails the cast.
        MainActivity mainActivity = (MainActivity) requireActivity();
        TileDevice tileDevice = ((DevicePresenter) getPresenter()).device;
        mainActivity.setStatusText(tileDevice != null ? tileDevice.getName() : "");
        String[] stringArray = getResources().getStringArray(R.array.device_menu_items);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.device_menu_icons);
        ArrayList arrayList = new ArrayList();
        int length = obtainTypedArray.length();
        // Resource ids are copied out so the TypedArray can be recycled right away.
        for (int i = 0; i < length; i++) {
            arrayList.add(Integer.valueOf(obtainTypedArray.getResourceId(i, 0)));
        }
        obtainTypedArray.recycle();
        Integer[] numArr = (Integer[]) arrayList.toArray(new Integer[0]);
        Integer[] numArr2 = {1, 2, 3, 4, 5};
        Integer[] numArr3 = {null, null, null, null, null};
        GridView gridView = (GridView) getBinding().gridView;
        Integer color = ContextCompat.getColor(requireContext(), R.color.overall_title_bg);
        NotifyEventHandler notifyEventHandler = new NotifyEventHandler(1, this, DeviceFragment.class, "onItemClick", "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 2);
        SettingsUpdateHandler settingsUpdateHandler = new SettingsUpdateHandler(2, this, DeviceFragment.class, "onPrepareView", "onPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 4);
        // The controller is rebuilt on every start, and it is null before the first one, so
        // callers null-check it.
        this.dfuController = new GridItemModel(gridView, stringArray, null, numArr, numArr3, numArr2, mainActivity, color, notifyEventHandler, null, settingsUpdateHandler, 3072);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes any open dialog when the screen stops. The reference is not cleared, and for the
        // update dialog this also clears dfuRunning through its dismiss listener.
        Dialog dialog2 = this.progressDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
