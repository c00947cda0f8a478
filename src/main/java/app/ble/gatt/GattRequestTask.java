package app.ble.gatt;

import states.StateCodes;

import java.util.concurrent.Callable;

/**
 * Callable run by the operation queue. Returning null leaves the queued operation open until the
 * matching GATT callback finishes it.
 */
public final class GattRequestTask implements Callable {
    public final int requestKind;
    public final BleGattClient gatt;

    public GattRequestTask(BleGattClient bleGattClient, int requestKind) {
        this.requestKind = requestKind;
        this.gatt = bleGattClient;
    }

    @Override
    public final Object call() {
        // Kind 0 starts service discovery, any other kind reads the remote RSSI.
        switch (this.requestKind) {
            case 0:
                BleGattClient bleGattClient = this.gatt;
                bleGattClient.getClass();
                // Discovery starts in any state; only the RSSI read requires state 4.
                if (bleGattClient.gatt.discoverServices()) {
                    return null;
                }
                throw new IllegalStateException("discoverServices error");
            default:
                BleGattClient bleGattClient2 = this.gatt;
                bleGattClient2.getClass();
                if (bleGattClient2.state != 4) {
                    throw new IllegalStateException("Called in state=".concat(StateCodes.stateName(bleGattClient2.state)));
                }
                if (bleGattClient2.gatt.readRemoteRssi()) {
                    return null;
                }
                throw new IllegalStateException("BluetoothGatt.readRemoteRssi error");
        }
    }
}
