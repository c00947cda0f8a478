/*
 * Keeps per-device maps of list handlers and connection handles and uses them to open, reopen and
 * close BLE connections to tile devices. startSession must come first: it fills both maps and
 * points the handler's DeviceLink at the connection. resumeSession reconnects through the stored
 * handle, and endSession disconnects and forgets the device. The repository argument is not
 * stored.
 */
package app.notification;

import app.ble.DeviceHolder;
import app.ble.TileDevice;
import app.notify.config.NotificationRepository;
import ble.connection.BleManager;
import link.DeviceLink;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import async.Task;

public final class NotificationDispatcher {
    public final DeviceHolder client;
    public final HashMap handlers;
    public final HashMap connections;

    public NotificationDispatcher(DeviceHolder client, NotificationRepository repository) {
        this.client = client;
        this.handlers = new HashMap();
        this.connections = new HashMap();
    }

    public final Task startSession(TileDevice device, DeviceHandle connection, NotificationListHandler handler) {
        Intrinsics.checkNotNullParameter(device, "device");
        handlers.put(device, handler);
        connections.put(device, connection);
        handler.sender = new DeviceLink(connection);
        // The handle is cast to BleManager, so any DeviceHandle passed here must also be a
        // BleManager or the cast throws.
        return ((BleManager) ((Object) connection)).connect(device);
    }

    public final Task resumeSession(TileDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        DeviceHandle connection = (DeviceHandle) connections.get(device);
        // An unknown device gets an already-failed task rather than null, so callers can attach
        // listeners the same way in both cases.
        if (connection == null) {
            Task task = new Task();
            task.setException(new Exception(""));
            return task;
        } else {
            device.softwareRevision = null;
            device.firmwareRevision = null;
            device.hardwareRevision = null;
            return ((BleManager) ((Object) connection)).connect(device);
        }
    }

    public final void endSession(TileDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        DeviceHandle connection = (DeviceHandle) connections.remove(device);
        // A device with no stored connection, including a second call for the same device, returns
        // here without touching handlers.
        if (connection == null) {
            return;
        }

        BleManager manager = (BleManager) ((Object) connection);
        manager.handler.getLooper().getThread();
        TileDevice current = manager.device;
        if (current != null) {
            Intrinsics.areEqual(device, current);
        }
        manager.disconnect();
        handlers.remove(device);
    }
}
