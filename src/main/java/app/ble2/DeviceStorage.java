package app.ble2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import app.ble.TileDevice;
import app.ble.gatt.DeviceSession;
import app.notification.NotificationDispatcher;

import reflection.Checks;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Persists the added device addresses, plus one name per device, in the "tmnotify_prefs"
 * preferences.
 */
public final class DeviceStorage {

    public final Context context;
    public final NotificationDispatcher manager;

    public DeviceStorage(Context mContext, NotificationDispatcher mTmNotifications) {
        Checks.checkParameterNotNull(mContext, "mContext");
        Checks.checkParameterNotNull(mTmNotifications, "mTmNotifications");
        this.context = mContext;
        this.manager = mTmNotifications;
    }

    /**
     * An empty filter keeps every stored address, while a non-empty one keeps only the addresses
     * it contains. If nothing is stored, an empty set is returned and nothing is written.
     */
    public final LinkedHashSet<TileDevice> loadDevices(List<String> list) {
        LinkedHashSet<TileDevice> linkedHashSet = new LinkedHashSet<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("tmnotify_prefs", 0);
        Set<String> stringSet = sharedPreferences.getStringSet("ble_devices", null);
        if (stringSet == null) {
            return linkedHashSet;
        }
        boolean removedAny = false;
        for (String address : stringSet) {
            if (list.isEmpty() || list.contains(address)) {
                Checks.checkNotNull(address);
                // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a malformed
                // address, which aborts the whole load.
                BluetoothDevice remoteDevice = manager.client.scanner.adapter.getRemoteDevice(address);
                DeviceSession bleDevice;
                if (remoteDevice == null) {
                    bleDevice = null;
                } else {
                    bleDevice = new DeviceSession(remoteDevice);
                }
                Checks.checkNotNull(bleDevice);
                TileDevice tileDevice = new TileDevice(bleDevice);
                // Names are keyed by the address with its ':' removed. saveDeviceName derives the
                // same key, so both must change together.
                String replace = address.replace(":", "");
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("tmnotify_prefs", 0);
                String string = sharedPreferences2.getString(replace, null);
                // With no stored name, the device keeps whatever name TileDevice gives it.
                if (string != null) {
                    tileDevice.cachedName = string;
                }
                linkedHashSet.add(tileDevice);
            } else {
                removedAny = true;
            }
        }
        // addresses outside the filter are dropped from storage
        if (removedAny) {
            saveDevices(linkedHashSet);
        }
        return linkedHashSet;
    }

    public final void saveDeviceName(TileDevice tileDevice, String name) {
        Checks.checkParameterNotNull(name, "name");
        SharedPreferences.Editor editor = context.getSharedPreferences("tmnotify_prefs", 0).edit();
        // Uses the same key as loadDevices. apply() writes asynchronously.
        editor.putString(tileDevice.getAddress().replace(":", ""), name);
        editor.apply();
    }

    public final void update(LinkedHashSet linkedHashSet) {
        saveDevices(linkedHashSet);
    }

    public final void sendNotifications(LinkedHashSet linkedHashSet) {
        saveDevices(linkedHashSet);
    }

    /**
     * Replaces the whole stored address set. Name entries are never removed here, so the name of a
     * dropped device stays in storage.
     */
    public final void saveDevices(LinkedHashSet linkedHashSet) {
        Checks.checkParameterNotNull(linkedHashSet, "devices");
        SharedPreferences.Editor edit = context.getSharedPreferences("tmnotify_prefs", 0).edit();
        // Devices with equal addresses collapse to a single stored entry.
        Set<String> linkedHashSet2 = new LinkedHashSet();
        for (Object obj : linkedHashSet) {
            linkedHashSet2.add(((TileDevice) obj).getAddress());
        }
        edit.putStringSet("ble_devices", (Set<String>) linkedHashSet2);
        edit.apply();
    }
}
