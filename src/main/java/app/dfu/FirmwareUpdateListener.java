/*
 * Receives callbacks from the Nordic DFU service and turns them into updates on the
 * FirmwareUpdater that owns it. The state the two classes share is the updater's updateTask.
 * Progress callbacks go through reportProgress, which drops them once no run is active. Abort,
 * error and completion each end the run: they unregister this listener, show a final state on the
 * presenter's view if one is attached, and clear updateTask. Displayed progress moves in stages: 5
 * while DFU mode is being enabled, 15 once the process starts, then 20 to 100 as the transfer
 * runs.
 */
package app.dfu;

import app.ble.TileDevice;
import app.ble2.BluetoothNotificationManager;
import app.dfu2.DeviceCallback;
import app.dfu2.DeviceFragment;
import app.dfu2.DevicePresenter;
import app.dfu2.DfuState;

import callback.UpdateRunToken;


import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import kotlin.jvm.internal.Intrinsics;


public final class FirmwareUpdateListener implements DfuProgressListener {
    /**
     * Shared updater whose updateTask, context and progress milestones every handler reads;
     * terminal handlers also write updateTask.
     */
    public final FirmwareUpdater controller;

    public FirmwareUpdateListener(FirmwareUpdater controller) {
        this.controller = controller;
    }

    @Override
    public final void onDeviceConnected(String deviceAddress) {
        // Connection-phase callbacks only check the address, which throws NullPointerException
        // when it is null; they change no state and show nothing.
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
    }

    @Override
    public final void onDeviceConnecting(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
    }

    @Override
    public final void onDeviceDisconnected(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
    }

    @Override
    public final void onDeviceDisconnecting(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
    }

    @Override
    public final void onDfuAborted(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        FirmwareUpdater manager = this.controller;
        // Unregistering first means no further callbacks for this run reach the updater.
        DfuServiceListenerHelper.unregisterProgressListener(manager.context, manager.listener);
        UpdateRunToken updateTask = manager.updateTask;
        if (updateTask != null) {
            DevicePresenter presenter = (DevicePresenter) updateTask.owner;
            DeviceFragment deviceView = presenter.view;
            if (deviceView != null) {
                // An abort has no library error code, so the view gets 0 as the error value.
                deviceView.showState(DfuState.ERROR, 0);
            }
            // Clearing the token makes reportProgress and any late terminal callback ignore this
            // run.
            manager.updateTask = null;
        }
    }

    @Override
    public final void onDfuCompleted(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        FirmwareUpdater manager = this.controller;
        DfuServiceListenerHelper.unregisterProgressListener(manager.context, manager.listener);
        UpdateRunToken updateTask = manager.updateTask;
        // A late completion, after the run has ended, has nothing left to finish.
        if (updateTask == null) {
            // No listener is unregistered twice here, because unregistering happens before this
            // check.
            return;
        }
        DevicePresenter presenter = (DevicePresenter) updateTask.owner;
        TileDevice device = presenter.device;
        if (device != null) {
            BluetoothNotificationManager notificationManager = presenter.tmNotify;
            // Reading getClass forces a NullPointerException right here if tmNotify is null,
            // before connector is used.
            notificationManager.getClass();
            // Reconnects to the updated device and attaches a DeviceCallback to the session
            // result. This happens only when the presenter still holds a device, and it comes
            // before the view is shown as completed.
            notificationManager.connector.resumeSession(device).addListener(new DeviceCallback(device, presenter, 1));
        }
        DeviceFragment deviceView = presenter.view;
        if (deviceView != null) {
            deviceView.showState(DfuState.COMPLETED, 0);
        }
        manager.updateTask = null;
    }

    @Override
    public final void onDfuProcessStarted(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        FirmwareUpdater firmwareUpdater = this.controller;
        // Reports processStartProgress, which is 15, as the whole-run progress.
        firmwareUpdater.reportProgress(firmwareUpdater.processStartProgress);
    }

    @Override
    public final void onDfuProcessStarting(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
    }

    @Override
    public final void onEnablingDfuMode(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        FirmwareUpdater firmwareUpdater = this.controller;
        // Reports enablingDfuProgress, which is 5, the first stage shown to the user.
        firmwareUpdater.reportProgress(firmwareUpdater.enablingDfuProgress);
    }

    @Override
    public final void onError(String deviceAddress, int error, int errorType, String message) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        FirmwareUpdater manager = this.controller;
        DfuServiceListenerHelper.unregisterProgressListener(manager.context, manager.listener);
        UpdateRunToken updateTask = manager.updateTask;
        if (updateTask != null) {
            DevicePresenter presenter = (DevicePresenter) updateTask.owner;
            DeviceFragment deviceView = presenter.view;
            if (deviceView != null) {
                // Unlike an abort, an error passes the library's error code to the view.
                deviceView.showState(DfuState.ERROR, error);
            }
            manager.updateTask = null;
        }
    }

    @Override
    public final void onFirmwareValidating(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
    }

    @Override
    public final void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        FirmwareUpdater firmwareUpdater = this.controller;
        // Scale the DFU percentage into the range above baseProgress.
        int totalProgress = ((100 - firmwareUpdater.baseProgress) * percent) / 100;
        // Integer arithmetic with baseProgress 20: a percent of 50 gives (80 * 50) / 100 = 40, so
        // 60 is shown; 100 gives 100; 1 gives 80 / 100 = 0, so 20 is shown.
        firmwareUpdater.reportProgress(firmwareUpdater.baseProgress + totalProgress);
    }
}
