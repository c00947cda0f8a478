/*
 * Keeps the selected tile device and the DeviceFragment that shows it, and keeps the fragment's
 * controls in step with the device's connection state. The fragment is attached by onChanged and
 * detached by onReset, and selectDevice picks the device by address from the manager's added
 * devices. The shared observer is registered on the device only while both a device and a view are
 * set, and every state change it reports calls updateView.
 */
package app.dfu2;

import app.ble.TileDevice;
import app.ble2.BluetoothNotificationManager;
import callback.UpdateRunToken;
import app.notification.ConnectionState;
import app.dfu.FirmwareUpdater;
import app.list.DeviceView;
import app.list.ItemCallback;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class DevicePresenter implements ItemCallback {
    public final FirmwareUpdater dfuHelper;
    public final BluetoothNotificationManager tmNotify;
    public final Navigator navigator;

    public DeviceFragment view;
    public TileDevice device;
    public final UpdateRunToken listener;
    public final DeviceObserver observer;

    public DevicePresenter(final BluetoothNotificationManager tmNotify,
                           final Navigator navigator, final FirmwareUpdater dfuHelper) {
        super();
        this.tmNotify = tmNotify;
        this.navigator = navigator;
        this.dfuHelper = dfuHelper;
        // Kind 0 makes the observer call updateView on this presenter.
        this.observer = new DeviceObserver(this, 0);
        this.listener = new UpdateRunToken(6, this);
    }

    @Override
    public final void onReset() {
        TileDevice device = this.device;
        if (device != null) {
            device.stateListeners.contains(this.observer);
            // Detaching stops state reports; the device stays selected for the next onChanged.
            device.stateListeners.remove(this.observer);
        }
        DeviceFragment deviceFragment = this.view;
        if (deviceFragment != null) {
            deviceFragment.attachedPresenter = null;
        }
        this.view = null;
    }

    @Override
    public final void onChanged(final DeviceView view) {
        DeviceFragment deviceFragment = (DeviceFragment) view;
        this.view = deviceFragment;
        deviceFragment.attachedPresenter = this;
        if (this.device != null) {
            // With no device selected yet, no listener is added here; selectDevice adds it later.
            this.device.addStateListener(this.observer);
        }
    }

    public final void selectDevice(final String address) {
        // The device selected before stops reporting to this presenter.
        if (this.device != null) {
            this.device.stateListeners.remove(this.observer);
        }
        // The last added device whose address matches wins; if none matches, the earlier device
        // stays selected but has lost the observer.
        for (final TileDevice tileDevice : (LinkedHashSet<TileDevice>) this.tmNotify.addedDevices) {
            if (Objects.equals(tileDevice.getAddress(), address)) {
                this.device = tileDevice;
            }
        }
        if (this.view != null && this.device != null) {
            this.device.addStateListener(this.observer);
        }
        this.updateView();
    }

    public final void updateView() {
        final DeviceFragment view = this.view;
        if (view != null) {
            final TileDevice device = this.device;
            ConnectionState connectionState;
            // A missing device or unknown state counts as disconnected, which disables the
            // controls.
            if (device == null || (connectionState = device.connectionState) == null) {
                connectionState = ConnectionState.DISCONNECTED;
            }
            if (connectionState == ConnectionState.CONNECTED) {
                this.view.enableDfuControls();
            } else {
                view.disableDfuControls();
            }
        }
    }
}
