/*
 * Handles successful characteristic events on the client's handler, choosing the path by the kind
 * set in BleGattCallback: 0 for a write, 1 for a notification and any other value for a read.
 * Writes and reads end the client's current GattOperationQueue operation, while notifications
 * never touch the queue.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

import uuids.BleUuids;
import async.AppLog;
import data.BleManagerLink;
import kotlin.jvm.internal.Intrinsics;
import ble.connection.BaseBleConnection;
import ble.connection.BleManager;

import java.util.UUID;

public final class CharacteristicCallbackRunnable implements Runnable {
    public final int kind;
    public final BluetoothGattCharacteristic characteristic;
    public final BleGattCallback callbackHolder;

    public CharacteristicCallbackRunnable(BleGattCallback bleGattCallback, BluetoothGattCharacteristic bluetoothGattCharacteristic, int kind) {
        this.kind = kind;
        this.callbackHolder = bleGattCallback;
        this.characteristic = bluetoothGattCharacteristic;
    }

    @Override
    public final void run() {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
        BleGattCallback bleGattCallback = this.callbackHolder;
        switch (this.kind) {
            case 0:
                BleGattClient writeClient = bleGattCallback.gatt;
                AppLog.logDebug(writeClient.logTag, "onCharacteristicWrite: success characteristic=" + BleUuids.describe(bluetoothGattCharacteristic));
                // The write finishes with a null result; finishOperation ignores the call when the
                // current operation belongs to another client.
                GattOperationQueue.finishOperation(writeClient, null);
                return;
            case 1:
                // Characteristic changed: forwarded only for the watched characteristic.
                BleManagerLink managerLink = bleGattCallback.gatt.stateHandler;
                // With no manager link attached, every notification is dropped here.
                if (managerLink != null) {
                    Intrinsics.checkNotNullParameter(bluetoothGattCharacteristic, "characteristic");
                    BleUuids.describe(bluetoothGattCharacteristic);
                    UUID uuid = BaseBleConnection.batteryLevelUuid;
                    // Only a match is applied to the BleManager delegate; changes to any other
                    // characteristic end without effect.
                    if (Intrinsics.areEqual(bluetoothGattCharacteristic.getUuid(), uuid)) {
                        ((BleManager) managerLink.delegate).applyCharacteristic(bluetoothGattCharacteristic);
                        return;
                    }
                    return;
                }
                return;
            default:
                BleGattClient readClient = bleGattCallback.gatt;
                AppLog.logDebug(readClient.logTag, "onCharacteristicRead: success characteristic=" + BleUuids.describe(bluetoothGattCharacteristic));
                // The characteristic object itself becomes the operation's result.
                GattOperationQueue.finishOperation(readClient, bluetoothGattCharacteristic);
                return;
        }
    }
}
