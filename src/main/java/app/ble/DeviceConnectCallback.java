/*
 * Success listener that hands a device and its task to BleManager.bindDevice.
 */
package app.ble;

import async.SuccessListener;
import async.Task;
import ble.connection.BleManager;

/**
 * Runs once BleManager holds the service binder: attaches the device and connects it, settling
 * task.
 */
public final class DeviceConnectCallback implements SuccessListener {
    public final BleManager manager;
    public final TileDevice device;
    public final Task task;

    public DeviceConnectCallback(BleManager manager, TileDevice device, Task task) {
        this.manager = manager;
        this.device = device;
        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {
        // The success value is not read. Only success is handled here, so a failure of the awaited
        // task needs a separate listener.
        this.manager.bindDevice(this.device, this.task);
    }
}
