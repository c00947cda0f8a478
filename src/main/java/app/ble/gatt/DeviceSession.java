/*
 * Pairs a BluetoothDevice with a weakly held BleGattClient; equality and hash code come from the
 * device alone, so two sessions for the same device are equal whatever their client.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothDevice;

import java.lang.ref.WeakReference;

public final class DeviceSession {
    public final BluetoothDevice device;
    public WeakReference owner;

    public DeviceSession(BluetoothDevice device) {
        this.owner = new WeakReference(null);
        this.device = device;
    }

    /**
     * Returns null until owner is replaced, or after the client has been collected.
     */
    public final BleGattClient getGatt() {
        return (BleGattClient) this.owner.get();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceSession)) {
            return false;
        }
        BluetoothDevice bluetoothDevice = ((DeviceSession) obj).device;
        return this.device.equals(bluetoothDevice);
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }
}
