/*
 * Turns 16- and 32-bit Bluetooth UUIDs into the full 128-bit form on the SIG base, and formats a
 * characteristic as its service UUID and its own UUID joined by a slash.
 */
package uuids;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Locale;

/**
 * Expands Bluetooth SIG short UUIDs ("2A19") to full 128-bit strings; full UUIDs pass through.
 */
public final class BleUuids {
    public static final String BASE_SUFFIX = "-0000-1000-8000-00805F9B34FB";

    private BleUuids() {
    }

    /**
     * Called before UUIDs are used; the constants above are ready once the class is loaded.
     */
    public static void init() {
    }

    /**
     * Picks the form by length alone: "2a19" becomes "00002A19-0000-1000-8000-00805F9B34FB", eight
     * characters get only the suffix, and any other length comes back unchanged and not
     * upper-cased; uuid must not be null.
     */
    public static String fullUuid(String uuid) {
        if (uuid.length() == 4) {
            return "0000" + uuid.toUpperCase(Locale.ROOT) + BASE_SUFFIX;
        }
        if (uuid.length() == 8) {
            return uuid.toUpperCase(Locale.ROOT) + BASE_SUFFIX;
        }
        return uuid;
    }

    public static String describe(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return "null";
        }
        return characteristic.getService().getUuid() + "/" + characteristic.getUuid();
    }
}
