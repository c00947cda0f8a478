/*
 * Runs as the success step of an earlier task to rename a Bluetooth tile. It trims the requested
 * name, saves it, and if it differs from the device's current name also sets the cached name and
 * writes its UTF-8 bytes to a GATT characteristic through the client's operation queue. The
 * caller's result task is always completed with the incoming value, on success, on write failure
 * and when no GATT client exists, since TaskResultHandler sets it on both paths.
 */
package app.ble2;

import app.ble.TaskCallback;
import app.ble.TileDevice;
import app.ble.gatt.BleGattClient;
import app.ble.gatt.GattOperationQueue;
import app.ble.gatt.WriteCharacteristicTask;

import async.SuccessListener;
import async.Task;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class DeviceNameWriter implements SuccessListener {
    public final String deviceName;

    public DeviceNameWriter(String name, TileDevice tileDevice, BluetoothNotificationManager bluetoothNotificationManager, Task task) {
        this.deviceName = name;
        this.device = tileDevice;
        this.owner = bluetoothNotificationManager;
        this.result = task;
    }

    public final TileDevice device;
    public final BluetoothNotificationManager owner;
    public final Task result;

    @Override
    public final void onSuccess(Object stepResult) {
        Void value = (Void) stepResult;
        Intrinsics.checkNotNullParameter(deviceName, "$name");
        Intrinsics.checkNotNullParameter(device, "$device");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(result, "$result");
        // Trimming comes first, so a request of " Desk " against a current name "Desk" compares
        // equal and takes the save-only branch.
        String trimmedName = StringsKt.trim((CharSequence) deviceName).toString();
        String name = device.getName();
        DeviceStorage deviceStorage = owner.deviceStorage;
        // Only a changed name triggers the Bluetooth write; the name is saved to preferences in
        // both branches.
        if (!Intrinsics.areEqual(trimmedName, name)) {
            deviceStorage.saveDeviceName(device, trimmedName);
            // cachedName is set before the write is attempted and is not reverted if the write
            // later fails.
            device.cachedName = trimmedName;
            Task task = new Task();
            BleGattClient bleGattClient = device.bleDevice.getGatt();
            // Without a GATT client the inner task fails at once, and its failure handler still
            // completes result.
            if (bleGattClient == null) {
                task.setException(new IllegalStateException("writeName() called without GATT client set"));
            } else {
                byte[] bytes = trimmedName.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // The thread check runs before enqueueing, and the queued write is dispatched on
                // the client's handler.
                bleGattClient.checkThread();
                GattOperationQueue operation = GattOperationQueue.enqueue(bleGattClient, new WriteCharacteristicTask(bleGattClient, "5160B760-2A73-49C3-BCBD-B801D9BDF01F", "5160EEDD-2A73-49C3-BCBD-B801D9BDF01F", bytes, false), bleGattClient.handler);
                // These two callbacks bridge the queued operation's success and failure into the
                // inner task.
                operation.setSuccessListener(new TaskCallback(task, 0));
                operation.setFailureListener(new TaskCallback(task, 5));
            }
            task.addOnSuccessListener(new TaskResultHandler(result, value));
            task.addOnFailureListener(new TaskResultHandler(result, value));
        } else {
            deviceStorage.saveDeviceName(device, trimmedName);
            result.setResult(value);
        }
    }
}
