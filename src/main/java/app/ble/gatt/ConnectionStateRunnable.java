/*
 * Applies a connection or discovery outcome on the client's handler: kind 0 connected, kind 1
 * disconnected, any other kind (2 from BleGattCallback) a finished service discovery. Connect
 * outcomes settle the client's pending connectFuture, while discovery ends the current
 * GattOperationQueue operation.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGatt;

import async.AppLog;
import async.Task;


public final class ConnectionStateRunnable implements Runnable {
    public final BleGattCallback callbackHolder;
    public final int kind;

    /**
     * The gatt argument is not kept; only the kind and the callback holder are used.
     */
    public ConnectionStateRunnable(int kind, BluetoothGatt gatt, BleGattCallback callbackHolder) {
        this.kind = kind;
        this.callbackHolder = callbackHolder;
    }

    public ConnectionStateRunnable(BleGattCallback callbackHolder) {
        this.kind = 1;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleGattClient connectedClient = this.callbackHolder.gatt;
                AppLog.logDebug(connectedClient.logTag, "onConnectionStateChange: connected");
                Task pendingConnect = connectedClient.connectFuture;
                if (pendingConnect != null) {
                    // connectFuture is cleared before it is settled, so a later callback cannot
                    // complete the same task twice.
                    connectedClient.connectFuture = null;
                    pendingConnect.setResult(null);
                    return;
                }
                return;
            case 1:
                BleGattClient disconnectedClient = this.callbackHolder.gatt;
                AppLog.logDebug(disconnectedClient.logTag, "onConnectionStateChange: disconnected");
                Task interruptedConnect = disconnectedClient.connectFuture;
                if (interruptedConnect != null) {
                    disconnectedClient.connectFuture = null;
                    interruptedConnect.setError(new Exception("Unexpected device disconnect"));
                    return;
                } else {
                    // A disconnect with no connect waiting is treated as loss of an established
                    // link, so the client is closed with an error.
                    disconnectedClient.closeWithError(new Exception());
                    return;
                }
            default:
                // Services discovered successfully.
                BleGattClient discoveryClient = this.callbackHolder.gatt;
                GattOperationQueue.finishOperation(discoveryClient, null);
                return;
        }
    }
}
