/*
 * Reports a failed characteristic read (kind 0) or write (any other kind) by logging the GATT
 * status and failing the client's current GattOperationQueue operation with a generic exception.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

import uuids.BleUuids;
import async.AppLog;

public final class CharacteristicFailureRunnable implements Runnable {
    public final BluetoothGattCharacteristic characteristic;
    public final BleGattCallback callbackHolder;
    public final int kind;
    public final int status;

    public CharacteristicFailureRunnable(BleGattCallback bleGattCallback, int status, BluetoothGattCharacteristic bluetoothGattCharacteristic, int kind) {
        this.kind = kind;
        this.callbackHolder = bleGattCallback;
        this.status = status;
        this.characteristic = bluetoothGattCharacteristic;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleGattClient readClient = this.callbackHolder.gatt;
                AppLog.logError(readClient.logTag, "onCharacteristicRead: failure status=" + this.status + " characteristic=" + BleUuids.describe(this.characteristic));
                // The numeric status appears only in the log; the exception given to the waiting
                // task carries just a fixed message.
                GattOperationQueue.failOperation(readClient, new Exception("Unable to read characteristic"));
                return;
            default:
                BleGattClient writeClient = this.callbackHolder.gatt;
                AppLog.logError(writeClient.logTag, "onCharacteristicWrite: failure status=" + this.status + " characteristic=" + BleUuids.describe(this.characteristic));
                // failOperation does nothing unless the current operation is owned by this client.
                GattOperationQueue.failOperation(writeClient, new Exception("Unable to write characteristic"));
                return;
        }
    }
}
