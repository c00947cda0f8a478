/*
 * Read-modify-write step for the configuration characteristic. It takes the value just read,
 * replaces the low three bits of its first byte with the device's flags, and queues a write of the
 * result on the client's GATT operation queue.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BleGattClient;
import app.ble.gatt.GattOperationQueue;
import app.ble.gatt.WriteCharacteristicTask;
import async.SuccessListener;
import async.Task;

/**
 * Runs after the vendor configuration characteristic (5160BE9D) was read. It writes the value
 * back with the device's flags in the first byte: bit 0 started (do not disturb), bit 1 pending
 * (connection alert), bit 2 paused (disconnection alert); the other bits and bytes stay as read.
 * The bit layout is inferred, not documented. task receives the outcome of the write.
 */
public final class WriteCallback implements SuccessListener {
    public final TileDevice device;
    public final BleGattClient gattClient;
    public final Task task;
    public final int kind;

    public WriteCallback(TileDevice device, BleGattClient gattClient, Task task, int kind) {
        this.device = device;
        this.gattClient = gattClient;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        byte[] read = ((BluetoothGattCharacteristic) result).getValue();
        // A null or empty read gives a one-byte zero value. Otherwise the array is cloned, so the
        // read characteristic's own array is left unchanged.
        byte[] value = (read == null || read.length == 0) ? new byte[1] : read.clone();
        // Example: a first byte of 0x0A is cleared to 0x08; with started set it becomes 0x09, and
        // with paused also set it becomes 0x0D. A byte above 0x7F arrives sign-extended but keeps
        // its low byte when cast back.
        int flags = value[0] & ~0x07;
        if (this.device.started) {
            flags |= 0x01;
        }
        if (this.device.pending) {
            flags |= 0x02;
        }
        if (this.device.paused) {
            flags |= 0x04;
        }
        value[0] = (byte) flags;
        BleGattClient client = this.gattClient;
        // The write targets the same service and characteristic UUIDs that were read, and it runs
        // through the queue on client.handler.
        GattOperationQueue operation = GattOperationQueue.enqueue(client, new WriteCharacteristicTask(client, "516098A4-2A73-49C3-BCBD-B801D9BDF01F", "5160BE9D-2A73-49C3-BCBD-B801D9BDF01F", value, true), client.handler);
        // Both outcomes reach task through TaskCallback, whatever the kind value.
        operation.addSuccessListener(new TaskCallback(this.task, 0));
        operation.addFailureListener(new TaskCallback(this.task, 5));
    }
}
