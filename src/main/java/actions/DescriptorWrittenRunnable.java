/*
 * Completes the pending descriptor-write operation of a client's GATT operation queue with a null
 * result.
 */
package actions;

import android.bluetooth.BluetoothGattDescriptor;

import app.ble.gatt.BleGattCallback;
import app.ble.gatt.GattOperationQueue;

/**
 * Runs on the client handler after a successful descriptor write and finishes the queued
 * operation with no value (the listeners take it as Void, like a finished characteristic write).
 */
public final class DescriptorWrittenRunnable implements Runnable {
    public final BleGattCallback callbackHolder;
    public final int kind;
    public final BluetoothGattDescriptor descriptor;

    public DescriptorWrittenRunnable(BleGattCallback callbackHolder, int kind, BluetoothGattDescriptor descriptor) {
        this.callbackHolder = callbackHolder;
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final void run() {
        // The operation is found through the client held in callbackHolder.gatt, and the
        // descriptor is not passed on, so listeners get null rather than the written descriptor.
        GattOperationQueue.finishOperation(this.callbackHolder.gatt, null);
    }
}
