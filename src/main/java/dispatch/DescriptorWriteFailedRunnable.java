/*
 * Built with the GATT status and the failing descriptor. run reads the client from
 * callbackHolder.gatt, logs the status and descriptor UUID under the client's tag, and then passes
 * a new Exception to GattOperationQueue.failOperation.
 */
package dispatch;

import android.bluetooth.BluetoothGattDescriptor;

import app.ble.gatt.BleGattCallback;
import app.ble.gatt.BleGattClient;
import app.ble.gatt.GattOperationQueue;
import async.AppLog;

/**
 * Runs on the client handler after a failed descriptor write: logs the status and fails the
 * client's current queued operation.
 */
public final class DescriptorWriteFailedRunnable implements Runnable {
    public final int status;
    public final int kind;
    public final BleGattCallback callbackHolder;
    public final BluetoothGattDescriptor descriptor;

    public DescriptorWriteFailedRunnable(int status, int kind, BleGattCallback callbackHolder, BluetoothGattDescriptor descriptor) {
        this.status = status;
        this.kind = kind;
        this.callbackHolder = callbackHolder;
        this.descriptor = descriptor;
    }

    @Override
    public final void run() {
        // The client is read when run executes, not at construction, so it is whatever
        // callbackHolder.gatt holds at that moment.
        BleGattClient bleGattClient = this.callbackHolder.gatt;
        AppLog.logError(bleGattClient.logTag, "onDescriptorWrite: failure status=" + this.status + " descriptor=" + this.descriptor.getUuid());
        GattOperationQueue.failOperation(bleGattClient, new Exception("Descriptor write failed"));
    }
}
