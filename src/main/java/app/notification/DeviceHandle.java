package app.notification;

import app.ble.TileDevice;
import async.Task;

/**
 * A wristband connection as the dispatcher keeps it (implemented by BaseBleConnection; the
 * dispatcher works on it as a BleManager).
 */
public interface DeviceHandle {
    /** Connects the device; the task settles once it is connected or the attempt failed. */
    Task connect(TileDevice device);

    /** Reads the signal strength of the connected device. */
    Task reconnect();
}
