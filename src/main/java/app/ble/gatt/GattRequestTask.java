/*
 * Callable run through GattOperationQueue to start a request on the client's BluetoothGatt;
 * returning null only means the platform accepted the request, and the outcome arrives later
 * through BleGattCallback.
 */
package app.ble.gatt;

import states.StateCodes;

import java.util.concurrent.Callable;

public final class GattRequestTask implements Callable {
    public final int requestKind;
    public final BleGattClient gatt;

    public GattRequestTask(BleGattClient discoveryClient, int requestKind) {
        this.requestKind = requestKind;
        this.gatt = discoveryClient;
    }

    @Override
    public final Object call() {
        // Kind 0 starts service discovery, any other kind reads the remote RSSI.
        switch (this.requestKind) {
            case 0:
                BleGattClient discoveryClient = this.gatt;
                discoveryClient.getClass();
                // Discovery is not gated on the client state, unlike the RSSI path below.
                if (discoveryClient.gatt.discoverServices()) {
                    return null;
                }
                throw new IllegalStateException("discoverServices error");
            default:
                BleGattClient rssiClient = this.gatt;
                rssiClient.getClass();
                if (rssiClient.state != 4) {
                    // Outside state 4, which DisconnectHandler sets after discovery, the read is
                    // refused; when run through GattOperationQueue, this exception fails the
                    // operation.
                    throw new IllegalStateException("Called in state=".concat(StateCodes.stateName(rssiClient.state)));
                }
                if (rssiClient.gatt.readRemoteRssi()) {
                    return null;
                }
                throw new IllegalStateException("BluetoothGatt.readRemoteRssi error");
        }
    }
}
