/*
 * Shows one tile device's screen: a grid menu built in onStart and a single firmware update dialog
 * whose content follows the state passed to showState. DevicePresenter attaches itself through
 * attachedPresenter and calls enableDfuControls or disableDfuControls as the connection changes,
 * while the dialog buttons hand control to ButtonClickListener, DfuStartListener and
 * DismissListener. The selected device's address survives recreation through the saved-instance
 * bundle. progressDialog and dfuRunning are shared with those listeners: the updating dialog sets
 * dfuRunning and its dismiss listener clears it, so progress updates reuse that dialog only while
 * it is open.
 */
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

public final class DeviceFragment extends GridFragment<DevicePresenter, DeviceFragment> implements DeviceView {
    /**
     * The dialog last shown by showState; every call except a progress update dismisses it before
     * building the next one, and onStop dismisses it too.
     */
    public AlertDialog progressDialog;
    /**
     * Built in onStart, so before the first start it is null and the enable and disable calls do
     * nothing.
     */
    public GridItemModel menuModel;
    public AppCompatButton versionView;
    /**
     * Set by DevicePresenter.onChanged and cleared by onReset; DfuStartListener reads it to reach
     * the presenter.
     */
    public DevicePresenter attachedPresenter;
    /**
     * True from the moment the updating dialog is shown until it is dismissed; while true,
     * UPDATING calls only move its progress bar.
     */
    public boolean dfuRunning;

    @Override
    public final String getTagName() {
        return "DeviceFragment";
    }

    @Override
    public final DeviceView getViewContract() {
        // The fragment is its own view contract; DevicePresenter.onChanged casts it back to
        // DeviceFragment.
        return this;
    }

    /**
     * Shows the dialog for a state. The value is the progress for the update dialog, and in
     * ordinal 5 it picks the message.
     */
    public final void showState(DfuState state, int value) {
        // Its only effect is to throw NullPointerException for a null state before any dialog is
        // changed.
        state.toString();
        // Progress path: with the updating dialog open, a call with UPDATING and value 40 sets the
        // bar to 40 without rebuilding anything; if the bar is missing the call still returns
        // here.
        if (this.dfuRunning && state == DfuState.UPDATING) {
            ProgressBar progressBar;
            Dialog dialog = this.progressDialog;
            if (dialog != null && (progressBar = dialog.findViewById(R.id.dfu_progress)) != null) {
                progressBar.setProgress(value);
            }
            return;
        }
        // Every other call replaces the dialog. Dismissing the updating dialog fires
        // DismissListener kind 0, which clears dfuRunning.
        Dialog previous = this.progressDialog;
        if (previous != null) {
            previous.dismiss();
        }
        this.progressDialog = null;
        Context context = getContext();
        // Without a context, such as after the fragment is detached, nothing is shown and
        // progressDialog stays null.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setView(R.layout.dialog_dfu);
            // The title is the fourth entry of the device menu item array for every state.
            builder.setTitle(getResources().getStringArray(R.array.device_menu_items)[3]);
            // Branches follow DfuState's declaration order, so reordering its constants changes
            // which dialog each state shows. Each branch sets the spinner and the progress bar of
            // the shared dialog_dfu layout to visible or gone.
            switch (state.ordinal()) {
                case 0:
                    // No buttons and not cancelable: this waiting dialog closes only when a later
                    // showState or onStop dismisses it; only the spinner is visible.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.show();
                    if (dialog != null) {
                        this.progressDialog = dialog;
                        ProgressBar waitingSpinner = dialog.findViewById(R.id.progress_spinner);
                        if (waitingSpinner != null) {
                            waitingSpinner.setVisibility(View.VISIBLE);
                        }
                        ProgressBar waitingBar = dialog.findViewById(R.id.dfu_progress);
                        if (waitingBar != null) {
                            waitingBar.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    builder.setMessage(R.string.dfu_up_to_date);
                    // OK only dismisses the dialog.
                    builder.setPositiveButton(R.string.ok, new ButtonClickListener(0));
                    AlertDialog upToDateDialog = builder.show();
                    if (upToDateDialog != null) {
                        this.progressDialog = upToDateDialog;
                        ProgressBar upToDateSpinner = upToDateDialog.findViewById(R.id.progress_spinner);
                        if (upToDateSpinner != null) {
                            upToDateSpinner.setVisibility(View.GONE);
                        }
                        ProgressBar upToDateBar = upToDateDialog.findViewById(R.id.dfu_progress);
                        if (upToDateBar != null) {
                            upToDateBar.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                case 2:
                    builder.setMessage(R.string.dfu_update_available);
                    // OK starts the update through DfuStartListener action 0; Cancel only
                    // dismisses.
                    builder.setPositiveButton(R.string.ok, new DfuStartListener(this, 0));
                    builder.setNegativeButton(R.string.cancel, new ButtonClickListener(1));
                    AlertDialog availableDialog = builder.show();
                    if (availableDialog != null) {
                        this.progressDialog = availableDialog;
                        ProgressBar availableSpinner = availableDialog.findViewById(R.id.progress_spinner);
                        if (availableSpinner != null) {
                            availableSpinner.setVisibility(View.GONE);
                        }
                        ProgressBar availableBar = availableDialog.findViewById(R.id.dfu_progress);
                        if (availableBar == null) {
                            return;
                        }
                        availableBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 3:
                    // The user cannot cancel it; the dismiss listener clears dfuRunning whenever
                    // the dialog closes.
                    builder.setCancelable(false);
                    builder.setOnDismissListener(new DismissListener(this, 0));
                    builder.setMessage(R.string.dfu_updating);
                    AlertDialog updatingDialog = builder.show();
                    if (updatingDialog != null) {
                        // Set only when the dialog was shown, so if show returns null later
                        // UPDATING calls keep rebuilding the dialog.
                        this.dfuRunning = true;
                        this.progressDialog = updatingDialog;
                        ProgressBar updatingSpinner = updatingDialog.findViewById(R.id.progress_spinner);
                        if (updatingSpinner != null) {
                            updatingSpinner.setVisibility(View.GONE);
                        }
                        ProgressBar updatingBar = updatingDialog.findViewById(R.id.dfu_progress);
                        if (updatingBar != null) {
                            updatingBar.setVisibility(View.VISIBLE);
                        }
                        if (updatingBar != null) {
                            // The value passed with this first call is shown at once; later values
                            // arrive through the progress path above.
                            updatingBar.setProgress(value);
                            return;
                        }
                        return;
                    }
                    return;
                case 4:
                    builder.setMessage(R.string.dfu_completed);
                    builder.setPositiveButton(R.string.ok, new ButtonClickListener(2));
                    AlertDialog completedDialog = builder.show();
                    if (completedDialog != null) {
                        this.progressDialog = completedDialog;
                        ProgressBar completedSpinner = completedDialog.findViewById(R.id.progress_spinner);
                        if (completedSpinner != null) {
                            completedSpinner.setVisibility(View.GONE);
                        }
                        ProgressBar completedBar = completedDialog.findViewById(R.id.dfu_progress);
                        if (completedBar == null) {
                            return;
                        }
                        completedBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 5:
                    // A value of 2052 gives the rejected message; 0, as DfuStartListener and
                    // PresenterCallback pass, gives the generic error.
                    if (value == 2052) {
                        builder.setMessage(R.string.dfu_error_rejected);
                    } else {
                        builder.setMessage(R.string.dfu_error);
                    }
                    builder.setPositiveButton(R.string.ok, new ButtonClickListener(3));
                    AlertDialog errorDialog = builder.show();
                    if (errorDialog != null) {
                        this.progressDialog = errorDialog;
                        ProgressBar errorSpinner = errorDialog.findViewById(R.id.progress_spinner);
                        if (errorSpinner != null) {
                            errorSpinner.setVisibility(View.GONE);
                        }
                        ProgressBar errorBar = errorDialog.findViewById(R.id.dfu_progress);
                        if (errorBar == null) {
                            return;
                        }
                        errorBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                default:
                    // Reached only if DfuState has more than six constants.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Turns on menu items 1, 2 and 4 and, unlike disableDfuControls, refreshes the version label.
     */
    public final void enableDfuControls() {
        GridItemModel menuModel = this.menuModel;
        if (menuModel != null) {
            menuModel.setItemEnabled(1, true);
        }
        GridItemModel menuModel2 = this.menuModel;
        if (menuModel2 != null) {
            menuModel2.setItemEnabled(2, true);
        }
        GridItemModel menuModel3 = this.menuModel;
        if (menuModel3 != null) {
            menuModel3.setItemEnabled(4, true);
        }
        updateVersionText();
    }

    /**
     * Leaves the version label as it was.
     */
    public final void disableDfuControls() {
        GridItemModel menuModel = this.menuModel;
        if (menuModel != null) {
            menuModel.setItemEnabled(1, false);
        }
        GridItemModel menuModel2 = this.menuModel;
        if (menuModel2 != null) {
            menuModel2.setItemEnabled(2, false);
        }
        GridItemModel menuModel3 = this.menuModel;
        if (menuModel3 != null) {
            menuModel3.setItemEnabled(4, false);
        }
    }

    // Replaces the text after ':' in the label with the device's version, or "?" if unknown.
    public final void updateVersionText() {
        TextView textView = this.versionView;
        if (textView != null) {
            TileDevice tileDevice = getPresenter().device;
            String version;
            if (tileDevice == null || (version = tileDevice.getVersion()) == null) {
                version = "?";
            }
            String text = textView.getText().toString();
            String replacement = " ".concat(version);
            // Everything after the first ':' is dropped and replaced, because the last append
            // copies from length to the end, which is empty: "Firmware: 1.0" with version 2.0 has
            // ':' at 8, keeps the first 9 characters and becomes "Firmware: 2.0"; a label without
            // ':' is set back unchanged.
            int index = text.indexOf(':');
            if (index != -1) {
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
        // Redraws the grid after its column count changes; does nothing before onStart has built
        // the model.
        GridItemModel menuModel = this.menuModel;
        if (menuModel != null) {
            menuModel.refreshView();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A restored address reselects the device through the presenter before the grid view is
        // built; a bundle without the key changes nothing.
        if (bundle != null) {
            String address = bundle.getString("DeviceAddress");
            if (address == null) {
            } else {
                getPresenter().selectDevice(address);
            }
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        DevicePresenter presenter = getPresenter();
        TileDevice tileDevice = presenter.device;
        // With no device selected, an empty string is stored in place of an address.
        bundle.putString("DeviceAddress", tileDevice != null ? tileDevice.getAddress() : "");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Assumes the host is MainActivity, otherwise this throws ClassCastException; the status
        // shows the device name, or is empty with no device.
        MainActivity mainActivity = (MainActivity) requireActivity();
        TileDevice tileDevice = getPresenter().device;
        mainActivity.setStatusText(tileDevice != null ? tileDevice.getName() : "");
        String[] titles = getResources().getStringArray(R.array.device_menu_items);
        TypedArray iconArray = getResources().obtainTypedArray(R.array.device_menu_icons);
        // Icon resource ids are copied out first because recycle must come after the last read
        // from the typed array.
        ArrayList iconIds = new ArrayList();
        int length = iconArray.length();
        for (int i = 0; i < length; i++) {
            iconIds.add(Integer.valueOf(iconArray.getResourceId(i, 0)));
        }
        iconArray.recycle();
        Integer[] startIcons = (Integer[]) iconIds.toArray(new Integer[0]);
        // Five item values and five empty end icons, one per menu entry.
        Integer[] itemData = {1, 2, 3, 4, 5};
        Integer[] endIcons = {null, null, null, null, null};
        GridView gridView = getBinding().gridView;
        Integer color = ContextCompat.getColor(requireContext(), R.color.overall_title_bg);
        // Click and prepare-view callbacks are bound to this fragment's onItemClick and
        // onPrepareView by name and signature.
        NotifyEventHandler notifyEventHandler = new NotifyEventHandler(1, this, DeviceFragment.class, "onItemClick", "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 2);
        SettingsUpdateHandler settingsUpdateHandler = new SettingsUpdateHandler(2, this, DeviceFragment.class, "onPrepareView", "onPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 4);
        // A new model is built on every start and replaces the previous one.
        this.menuModel = new GridItemModel(gridView, titles, null, startIcons, endIcons, itemData, mainActivity, color, notifyEventHandler, null, settingsUpdateHandler, 3072);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Dialog dialog = this.progressDialog;
        // If this is the updating dialog, dismissing it also fires its dismiss listener, which
        // clears dfuRunning.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
