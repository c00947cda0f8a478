/*
 * Turns Bluetooth GATT callbacks into Runnables posted on the owning client's handler, so results
 * are handled there instead of on the callback thread. Each callback picks a runnable class and a
 * kind number from its status. Most of those runnables then finish or fail the client's current
 * GattOperationQueue operation, which is how a request started by a queued Callable gets its
 * result.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;



import actions.DescriptorWrittenRunnable;
import dispatch.DescriptorWriteFailedRunnable;

public final class BleGattCallback extends BluetoothGattCallback {
    /**
     * Client whose handler receives every posted runnable and whose fields those runnables change.
     */
    public final BleGattClient gatt;

    public BleGattCallback(BleGattClient bleGattClient) {
        this.gatt = bleGattClient;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        BleGattClient bleGattClient = this.gatt;
        bluetoothGattCharacteristic.getUuid().toString();
        // Kind 1 marks a notification: it goes to the manager link and does not end a queued
        // operation.
        bleGattClient.handler.post(new CharacteristicCallbackRunnable(this, bluetoothGattCharacteristic, 1));
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        BleGattClient bleGattClient = this.gatt;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // Kind 0 here reports a failed read and kind 1 a failed write; the status is only
            // logged.
            bleGattClient.handler.post(new CharacteristicFailureRunnable(this, status, bluetoothGattCharacteristic, 0));
        } else {
            // Kind 2 hands the characteristic to the pending read operation as its result.
            bleGattClient.handler.post(new CharacteristicCallbackRunnable(this, bluetoothGattCharacteristic, 2));
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        BleGattClient bleGattClient = this.gatt;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            bleGattClient.handler.post(new CharacteristicFailureRunnable(this, status, bluetoothGattCharacteristic, 1));
        } else {
            // Kind 0 ends the pending write operation with a null result.
            bleGattClient.handler.post(new CharacteristicCallbackRunnable(this, bluetoothGattCharacteristic, 0));
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        // A non-success status counts as a connection failure whatever newState is; with success,
        // only connected and disconnected post anything, so intermediate states are dropped.
        BleGattClient bleGattClient = this.gatt;
        // newState 2 means connected, 0 means disconnected.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            bleGattClient.handler.post(new GattFailureRunnable(status, bluetoothGatt, this));
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            bleGattClient.handler.post(new ConnectionStateRunnable(0, bluetoothGatt, this));
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            bleGattClient.handler.post(new ConnectionStateRunnable(this));
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        BleGattClient bleGattClient = this.gatt;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            bleGattClient.handler.post(new DescriptorWriteFailedRunnable(status, 1, this, bluetoothGattDescriptor));
        } else {
            bleGattClient.handler.post(new DescriptorWrittenRunnable(this, 10, bluetoothGattDescriptor));
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
        BleGattClient bleGattClient = this.gatt;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            bleGattClient.handler.post(new GattFailureRunnable(this, status, 2));
        } else {
            // A successful read reuses GattFailureRunnable with kind 3 and passes the RSSI in the
            // status slot; kind 2 above is the failure path.
            bleGattClient.handler.post(new GattFailureRunnable(this, rssi, 3));
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        BleGattClient bleGattClient = this.gatt;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            bleGattClient.handler.post(new GattFailureRunnable(this, status, 0));
        } else {
            // Kind 2 of ConnectionStateRunnable ends the discovery operation that GattRequestTask
            // kind 0 started.
            bleGattClient.handler.post(new ConnectionStateRunnable(2, bluetoothGatt, this));
        }
    }
}
