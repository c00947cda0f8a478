/*
 * Persists the set of Bluetooth tiles and their names in the private tmnotify_prefs
 * SharedPreferences file: addresses go into one string set, and each name has its own key derived
 * from its address. loadDevices rebuilds TileDevice objects from the stored addresses through the
 * adapter reached via the dispatcher and applies any saved name. saveDevices and saveDeviceName
 * write back with apply().
 */
package app.ble2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import app.ble.TileDevice;
import app.ble.gatt.DeviceSession;
import app.notification.NotificationDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DeviceStorage {

    public final Context context;
    public final NotificationDispatcher manager;

    public DeviceStorage(Context context, NotificationDispatcher manager) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(manager, "mTmNotifications");
        this.context = context;
        this.manager = manager;
    }

    /**
     * An empty filter keeps every stored address; a non-empty one keeps only the listed ones and
     * rewrites storage. Example: stored {A, B} with filter [A] returns {A} and saves {A}.
     */
    public final LinkedHashSet<TileDevice> loadDevices(List<String> addressFilter) {
        LinkedHashSet<TileDevice> devices = new LinkedHashSet<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("tmnotify_prefs", Context.MODE_PRIVATE);
        // When nothing has been stored yet, an empty set is returned and storage is left
        // untouched.
        Set<String> addresses = sharedPreferences.getStringSet("ble_devices", null);
        if (addresses == null) {
            return devices;
        }
        boolean removedAny = false;
        for (String address : addresses) {
            if (addressFilter.isEmpty() || addressFilter.contains(address)) {
                Intrinsics.checkNotNull(address);
                BluetoothDevice remoteDevice = manager.client.scanner.adapter.getRemoteDevice(address);
                DeviceSession bleDevice;
                if (remoteDevice == null) {
                    bleDevice = null;
                } else {
                    bleDevice = new DeviceSession(remoteDevice);
                }
                Intrinsics.checkNotNull(bleDevice);
                TileDevice tileDevice = new TileDevice(bleDevice);
                // Names are keyed by the address with its ':' removed. saveDeviceName derives the
                // same key, so both must change together.
                String nameKey = address.replace(":", "");
                SharedPreferences namePreferences = context.getSharedPreferences("tmnotify_prefs", Context.MODE_PRIVATE);
                String storedName = namePreferences.getString(nameKey, null);
                if (storedName != null) {
                    tileDevice.cachedName = storedName;
                }
                // The result is a LinkedHashSet, so devices stay in the order the stored set was
                // iterated.
                devices.add(tileDevice);
            } else {
                removedAny = true;
            }
        }
        // addresses outside the filter are dropped from storage
        if (removedAny) {
            saveDevices(devices);
        }
        return devices;
    }

    public final void saveDeviceName(TileDevice tileDevice, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        SharedPreferences.Editor editor = context.getSharedPreferences("tmnotify_prefs", Context.MODE_PRIVATE).edit();
        // Example: address AA:BB:CC:DD:EE:FF is stored under the key AABBCCDDEEFF.
        editor.putString(tileDevice.getAddress().replace(":", ""), name);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read straight after sees the new name.
        editor.apply();
    }

    public final void saveDevices(LinkedHashSet devices) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        SharedPreferences.Editor editor = context.getSharedPreferences("tmnotify_prefs", Context.MODE_PRIVATE).edit();
        // A fresh set replaces the stored one entirely, so saving a smaller collection also drops
        // the missing addresses.
        Set<String> addresses = new LinkedHashSet();
        for (Object device : devices) {
            addresses.add(((TileDevice) device).getAddress());
        }
        editor.putStringSet("ble_devices", addresses);
        editor.apply();
    }
}
