/*
 * Success handler for device revision requests that, depending on kind, chains one request to the
 * next. Kind 0 takes the result as a revision string and enqueues a DatabaseTask on the firmware
 * revision request; any other kind ignores its Void result and enqueues a PresenterCallback on the
 * hardware revision request, which refreshes the presenter's controls on success.
 */
package app.dfu2;

import app.ble.TileDevice;
import async.SuccessListener;
import scheduling.DatabaseTask;

public final class DeviceCallback implements SuccessListener {

    public final DevicePresenter presenter;
    public final int kind;
    public final TileDevice device;

    public DeviceCallback(TileDevice device, DevicePresenter presenter, int kind) {
        this.kind = kind;
        this.device = device;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                String revision = (String) result;
                device.getFirmwareRevision().enqueue(new DatabaseTask(presenter, 6, revision));
                return;
            default:
                // The casts throw ClassCastException when the result type does not match the kind.
                Void ignored = (Void) result;
                device.getHardwareRevision().enqueue(new PresenterCallback(presenter));
        }
    }
}
