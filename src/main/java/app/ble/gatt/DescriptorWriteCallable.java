/*
 * Starts one descriptor write on a BleGattClient's BluetoothGatt, and refuses in any client state
 * other than 4.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattDescriptor;

import states.StateCodes;

import java.util.concurrent.Callable;

/**
 * Writes a descriptor whose value is already set; only valid in state 4. The operation completes
 * later, from onDescriptorWrite.
 */
public final class DescriptorWriteCallable implements Callable {
    public final BleGattClient gatt;
    public final BluetoothGattDescriptor descriptor;

    public DescriptorWriteCallable(BleGattClient gatt, BluetoothGattDescriptor descriptor) {
        this.gatt = gatt;
        this.descriptor = descriptor;
    }

    @Override
    public final Object call() throws Exception {
        BleGattClient bleGattClient = this.gatt;
        if (bleGattClient.state != 4) {
            // The message names the current state through StateCodes.stateName.
            throw new IllegalStateException("Called in state=".concat(StateCodes.stateName(bleGattClient.state)));
        }
        // writeDescriptor returns false when the platform does not start the write, and that
        // becomes a thrown Exception. Returning null marks a write that started, whose result
        // arrives through the callback.
        if (bleGattClient.gatt.writeDescriptor(this.descriptor)) {
            return null;
        }
        throw new Exception("BluetoothGatt.writeDescriptor error");
    }
}
