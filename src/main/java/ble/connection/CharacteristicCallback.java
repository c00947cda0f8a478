package ble.connection;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BleGattClient;

import kotlin.jvm.internal.Intrinsics;

import async.SuccessListener;

/**
 * Success listener with two roles chosen by kind. Kind 0 reads 2A19 under 180F once the
 * prior step succeeds. Any other kind applies the characteristic it receives.
 */
public final class CharacteristicCallback implements SuccessListener {

    public final int kind;
    public final BaseBleConnection owner;

    public CharacteristicCallback(BaseBleConnection baseBleConnection, int kind) {
        this.kind = kind;
        this.owner = baseBleConnection;
    }
    @Override
    public final void onSuccess(Object value) {
        switch (this.kind) {
            case 0:
                value = (Void) value;
                BaseBleConnection baseBleConnection = this.owner;
                Intrinsics.checkNotNullParameter(baseBleConnection, "this$0");
                BleGattClient bleGattClient = baseBleConnection.gattClient;
                // gattClient must still be set when this callback runs.
                Intrinsics.checkNotNull(bleGattClient);
                // Each successful read result goes to a kind-1 callback on the same
                // connection.
                bleGattClient.readCharacteristic("180F", "2A19").addOnSuccessListener(new CharacteristicCallback(baseBleConnection, 1));
                return;
            default:
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) value;
                BaseBleConnection connection = this.owner;
                Intrinsics.checkNotNullParameter(connection, "this$0");
                Intrinsics.checkNotNullParameter(characteristic, "characteristic");
                connection.applyCharacteristic(characteristic);
                return;
        }
    }
}
