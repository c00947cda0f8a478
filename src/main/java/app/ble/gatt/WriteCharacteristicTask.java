/*
 * Callable that starts a characteristic write. It requires state 4, resolves the service and
 * characteristic from their string ids through BleUuids.fullUuid, sets the value and write type,
 * then asks the platform to write. When run through GattOperationQueue, a thrown exception fails
 * the operation, while success is reported later by onCharacteristicWrite.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import uuids.BleUuids;
import states.StateCodes;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class WriteCharacteristicTask implements Callable {
    public final String characteristicUuid;
    public final BleGattClient gatt;
    public final String serviceUuid;
    public final byte[] value;
    public final boolean withResponse;

    public WriteCharacteristicTask(BleGattClient gatt, String serviceUuid, String characteristicUuid, byte[] value, boolean withResponse) {
        this.gatt = gatt;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.value = value;
        this.withResponse = withResponse;
    }

    @Override
    public final Object call() throws Exception {
        BleGattClient bleGattClient = this.gatt;
        bleGattClient.getClass();
        if (bleGattClient.state != 4) {
            throw new IllegalStateException("Called in state=".concat(StateCodes.stateName(bleGattClient.state)));
        }
        BluetoothGattService service = bleGattClient.gatt.getService(UUID.fromString(BleUuids.fullUuid(this.serviceUuid)));
        // A missing service ends the task with an exception, as does a missing characteristic
        // below.
        if (service == null) {
            throw new Exception("Service not found");
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(BleUuids.fullUuid(this.characteristicUuid)));
        if (characteristic == null) {
            throw new Exception("Characteristic not found");
        }
        characteristic.setValue(this.value);
        // 2 is the default write type with response, 1 writes without response.
        if (this.withResponse) {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        } else {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }
        // A false return means the write never started; true leaves the operation pending until
        // onCharacteristicWrite.
        if (bleGattClient.gatt.writeCharacteristic(characteristic)) {
            return null;
        }
        throw new Exception("BluetoothGatt.writeCharacteristic error");
    }
}
