package app.ble.gatt;

import android.bluetooth.BluetoothGatt;

import async.Listeners;
import async.Task;


/**
 * Kind 0 handles a connect, 1 a disconnect, and any other kind a successful service discovery.
 */
public final class ConnectionStateRunnable implements Runnable {
    public final BleGattCallback callbackHolder;
    public final int kind;

    /**
     * The gatt argument is not stored.
     */
    public ConnectionStateRunnable(int kind, BluetoothGatt gatt, BleGattCallback callbackHolder) {
        this.kind = kind;
        this.callbackHolder = callbackHolder;
    }

    /**
     * Shorthand for the disconnected kind.
     */
    public ConnectionStateRunnable(BleGattCallback callbackHolder) {
        this.kind = 1;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleGattClient bleGattClient = this.callbackHolder.gatt;
                Listeners.logDebug(bleGattClient.logTag, "onConnectionStateChange: connected");
                Task task = bleGattClient.connectFuture;
                if (task != null) {
                    // Cleared first, so a later disconnect with no pending connect closes the
                    // client instead of completing this future again.
                    bleGattClient.connectFuture = null;
                    task.setResult(null);
                    return;
                }
                return;
            case 1:
                BleGattClient bleGattClient2 = this.callbackHolder.gatt;
                Listeners.logDebug(bleGattClient2.logTag, "onConnectionStateChange: disconnected");
                Task task2 = bleGattClient2.connectFuture;
                if (task2 != null) {
                    bleGattClient2.connectFuture = null;
                    task2.setError(new Exception("Unexpected device disconnect"));
                    return;
                } else {
                    bleGattClient2.closeWithError(new Exception());
                    return;
                }
            default:
                // Services discovered successfully.
                BleGattClient bleGattClient3 = this.callbackHolder.gatt;
                GattOperationQueue.finishOperation(bleGattClient3, null);
                return;
        }
    }
}
