/*
 * Connection-state listener shared by two presenters, with kind choosing how owner is cast. Kind 0
 * refreshes a DevicePresenter's controls; any other kind treats owner as MainPresenter, redraws
 * its device list with the changed device and, on CONNECTED, requests the device's hardware
 * revision. A kind that does not match the owner's type throws ClassCastException.
 */
package app.dfu2;

import app.ble.TileDevice;
import app.notification.ConnectionState;
import app.devices.ui.DeviceListFragment;
import app.devices.ui.MainPresenter;
import app.list.ItemCallback;

public final class DeviceObserver {
    public final ItemCallback owner;
    public final int kind;

    public DeviceObserver(ItemCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onStateChanged(TileDevice device, ConnectionState connectionState) {
        switch (this.kind) {
            case 0:
                ((DevicePresenter) owner).updateView();
                return;
            default:
                MainPresenter presenter = (MainPresenter) this.owner;
                DeviceListFragment view = presenter.view;
                if (view != null) {
                    view.updateDevices(presenter.tmNotify.addedDevices, device);
                }
                if (connectionState == ConnectionState.CONNECTED) {
                    device.getHardwareRevision();
                }
        }
    }
}
