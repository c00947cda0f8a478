/*
 * Handles GATT outcomes that carry a single integer, chosen by kind: 0 failed service discovery, 1
 * failed connection, 2 failed RSSI read, any other kind a successful RSSI read. Failures log the
 * status and fail the client's current GattOperationQueue operation, except the connection case,
 * which rejects the pending connectFuture or closes the client.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGatt;

import async.AppLog;
import async.Task;

public final class GattFailureRunnable implements Runnable {
    public final BleGattCallback callbackHolder;
    public final int kind;
    public final int status;

    /**
     * This form always sets kind 1 and ignores the gatt argument.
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
                BleGattClient discoveryClient = this.callbackHolder.gatt;
                AppLog.logError(discoveryClient.logTag, "onServicesDiscovered: failure status=" + this.status);
                GattOperationQueue.failOperation(discoveryClient, new Exception("Discover services failed"));
                return;
            case 1:
                BleGattClient connectionClient = this.callbackHolder.gatt;
                AppLog.logError(connectionClient.logTag, "onConnectionStateChange: failure status=" + this.status);
                Task task = connectionClient.connectFuture;
                if (task != null) {
                    // Clearing connectFuture first keeps a later connection callback from settling
                    // the same task again.
                    connectionClient.connectFuture = null;
                    task.setError(new Exception("Unable connect to the device"));
                    return;
                } else {
                    // With no connect in progress, the failure hits an existing link, so the
                    // client is closed.
                    connectionClient.closeWithError(new Exception());
                    return;
                }
            case 2:
                BleGattClient failedRssiClient = this.callbackHolder.gatt;
                AppLog.logError(failedRssiClient.logTag, "onReadRemoteRssi: failure status=" + this.status);
                GattOperationQueue.failOperation(failedRssiClient, new Exception("Unable to read remote RSSI"));
                return;
            default:
                // For this kind the status field carries the RSSI value.
                BleGattClient rssiClient = this.callbackHolder.gatt;
                String logTag = rssiClient.logTag;
                int rssi = this.status;
                AppLog.logDebug(logTag, "onReadRemoteRssi: success rssi=" + rssi);
                // The boxed RSSI becomes the result of the queued RSSI operation.
                GattOperationQueue.finishOperation(rssiClient, Integer.valueOf(rssi));
                return;
        }
    }
}
