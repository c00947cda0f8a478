/*
 * Starts an asynchronous read of one characteristic when the queue runs it. It checks the client
 * state, looks the characteristic up by service and characteristic UUID strings, then asks the
 * platform BluetoothGatt to read. call returns null once the read is issued, not the value.
 */
package operations;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BleGattClient;
import states.StateCodes;

import java.util.concurrent.Callable;

/**
 * Reads one characteristic; only valid in state 4. It throws when the characteristic is missing
 * or the read call fails, and the queue turns that into a failed operation. The operation
 * completes later, from onCharacteristicRead, with the characteristic.
 */
public final class CharacteristicCallable implements Callable {
    public final BleGattClient gatt;
    public final String serviceUuid;
    public final String characteristicUuid;
    public final int kind;

    public CharacteristicCallable(BleGattClient gatt, String serviceUuid, String characteristicUuid, int kind) {
        this.gatt = gatt;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        BleGattClient bleGattClient = this.gatt;
        // Checked first, so no lookup or read happens outside state 4; the message names the
        // current state through StateCodes.
        if (bleGattClient.state != 4) {
            throw new IllegalStateException("Called in state=".concat(StateCodes.stateName(bleGattClient.state)));
        }
        BluetoothGattCharacteristic characteristic = bleGattClient.getCharacteristic(this.serviceUuid, this.characteristicUuid);
        // A null from getCharacteristic fails the call here, before any read is started.
        if (characteristic == null) {
            throw new Exception("Characteristic not found");
        }
        // readCharacteristic returns false when the platform does not start the read; true means
        // the request is in flight.
        if (bleGattClient.gatt.readCharacteristic(characteristic)) {
            return null;
        }
        throw new Exception("BluetoothGatt.readCharacteristic error");
    }
}
