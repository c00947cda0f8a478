/*
 * Holds one BleScanner, fixed at construction, for code that needs shared access to it.
 */
package app.ble;

import app.ble.gatt.BleScanner;

public final class DeviceHolder {
    public final BleScanner scanner;

    public DeviceHolder(BleScanner bleScanner) {
        this.scanner = bleScanner;
    }
}
