/*
 * Handles the positive button of two device dialogs, choosing by action. Action 0 starts a
 * firmware update: it checks that a device is selected and that no update is already recorded,
 * starts DfuService with the device's address, name and a bundled firmware resource, then records
 * the run token and registers a progress listener for that address; each failed check shows the
 * error dialog instead. Any other action dismisses the dialog, ends the device's session, removes
 * it from the saved device list and sends a back press to the navigator's activity.
 */
package app.dfu2;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.firmwareupdate.dfu.DfuService;

import app.ble.TileDevice;
import app.ble2.BluetoothNotificationManager;
import callback.UpdateRunToken;
import app.dfu.DfuMode;
import app.dfu.FirmwareUpdater;

import java.util.LinkedHashSet;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public final class DfuStartListener implements DialogInterface.OnClickListener {

    public final int action;
    public final DeviceFragment fragment;

    public DfuStartListener(DeviceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                // Starts the firmware update service for the selected device.
                DevicePresenter presenter = this.fragment.attachedPresenter;
                if (presenter != null) {
                    TileDevice device = presenter.device;
                    if (device == null) {
                        DeviceFragment view = presenter.view;
                        if (view != null) {
                            view.showState(DfuState.ERROR, 0);
                        }
                    } else {
                        String address = device.getAddress();
                        String name = device.getName();
                        FirmwareUpdater dfuHelper = presenter.dfuHelper;
                        UpdateRunToken listener = presenter.listener;
                        Context context = dfuHelper.context;
                        // Android O and later need a notification channel before the service can
                        // post its notification.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            DfuServiceInitiator.createDfuNotificationChannel(context);
                        }
                        // A non-null updateTask means a run is already recorded, so a second tap
                        // shows the error dialog instead of starting another service.
                        UpdateRunToken updateTask = dfuHelper.updateTask;
                        // Errors are shown on the view of the presenter that owns the run token.
                        DevicePresenter owner = (DevicePresenter) listener.owner;
                        if (updateTask != null) {
                            DeviceFragment view = owner.view;
                            if (view != null) {
                                view.showState(DfuState.ERROR, 0);
                            }
                        } else {
                            Intent intent = new Intent(context, DfuService.class);
                            intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address);
                            intent.putExtra(DfuBaseService.EXTRA_DEVICE_NAME, name);
                            intent.putExtra(DfuBaseService.EXTRA_FILE_TYPE, DfuBaseService.TYPE_AUTO);
                            // The firmware file depends on the helper's mode: the old-stack image
                            // in OLD_STACK_SOFTWARE mode, the application image otherwise.
                            intent.putExtra(DfuBaseService.EXTRA_FILE_RES_ID,
                                    dfuHelper.state == DfuMode.OLD_STACK_SOFTWARE
                                            ? R.raw.dfu_old_stack_software_158
                                            : R.raw.dfu_app_software_161);
                            // The bond with the device is kept across the update, and the
                            // experimental buttonless mode is turned off.
                            intent.putExtra(DfuBaseService.EXTRA_KEEP_BOND, true);
                            intent.putExtra(DfuBaseService.EXTRA_UNSAFE_EXPERIMENTAL_BUTTONLESS_DFU, false);

                            // startService returns null when the service cannot be found, which is
                            // treated as a failed start.
                            ComponentName componentName = context.startService(intent);
                            if (componentName != null) {
                                // The token is recorded only after a successful start, and the
                                // progress listener is filtered to this device's address.
                                dfuHelper.updateTask = listener;
                                dfuHelper.reportProgress(0);
                                DfuServiceListenerHelper.registerProgressListener(context, dfuHelper.listener, address);
                            } else {
                                DeviceFragment view = owner.view;
                                if (view != null) {
                                    view.showState(DfuState.ERROR, 0);
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Removes the device and leaves the screen.
                dialogInterface.dismiss();
                DevicePresenter presenter = this.fragment.attachedPresenter;
                if (presenter != null) {
                    TileDevice tileDevice = presenter.device;
                    if (tileDevice == null) return;
                    BluetoothNotificationManager tmNotify = presenter.tmNotify;
                    LinkedHashSet addedDevices = tmNotify.addedDevices;
                    // The session is ended before the device leaves the set, and the reduced set
                    // is saved so the removal persists.
                    tmNotify.connector.endSession(tileDevice);
                    addedDevices.remove(tileDevice);
                    tmNotify.deviceStorage.saveDevices(addedDevices);
                    ComponentActivity activity = presenter.navigator.launcher;
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
