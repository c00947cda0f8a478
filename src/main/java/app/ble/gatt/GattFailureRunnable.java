package app.ble.gatt;

import android.bluetooth.BluetoothGatt;

import async.Listeners;
import async.Task;

/**
 * Runs on the client handler and picks the outcome by kind: 0 is a failed discovery, 1 a failed
 * connection change, 2 a failed RSSI read, and any other kind a successful RSSI read.
 */
public final class GattFailureRunnable implements Runnable {
    public final BleGattCallback callbackHolder;
    public final int kind;
    public final int status;

    /**
     * This constructor always uses kind 1. The gatt argument is not stored.
     */
    public GattFailureRunnable(int status, BluetoothGatt gatt, BleGattCallback callbackHolder) {
        this.kind = 1;
        this.callbackHolder = callbackHolder;
        this.status = status;
    }

    public GattFailureRunnable(BleGattCallback bleGattCallback, int status, int kind) {
        this.kind = kind;
        this.callbackHolder = bleGattCallback;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleGattClient bleGattClient = this.callbackHolder.gatt;
                Listeners.logError(bleGattClient.logTag, "onServicesDiscovered: failure status=" + this.status);
                GattOperationQueue.failOperation(bleGattClient, new Exception("Discover services failed"));
                return;
            case 1:
                BleGattClient bleGattClient2 = this.callbackHolder.gatt;
                Listeners.logError(bleGattClient2.logTag, "onConnectionStateChange: failure status=" + this.status);
                // A pending connect is failed and cleared. Without one, the failed connection
                // change closes the whole client.
                Task task = bleGattClient2.connectFuture;
                if (task != null) {
                    // Cleared before setError so the future is completed only once.
                    bleGattClient2.connectFuture = null;
                    task.setError(new Exception("Unable connect to the device"));
                    return;
                } else {
                    bleGattClient2.closeWithError(new Exception());
                    return;
                }
            case 2:
                BleGattClient bleGattClient3 = this.callbackHolder.gatt;
                Listeners.logError(bleGattClient3.logTag, "onReadRemoteRssi: failure status=" + this.status);
                GattOperationQueue.failOperation(bleGattClient3, new Exception("Unable to read remote RSSI"));
                return;
            default:
                // For this kind the status field carries the RSSI value.
                BleGattClient bleGattClient4 = this.callbackHolder.gatt;
                String logTag = bleGattClient4.logTag;
                int rssi = this.status;
                Listeners.logDebug(logTag, "onReadRemoteRssi: success rssi=" + rssi);
                GattOperationQueue.finishOperation(bleGattClient4, Integer.valueOf(rssi));
                return;
        }
    }
}
