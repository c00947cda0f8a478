package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import com.solnorio.bluetooth.android.le.BleAndroidService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN, not app code: a TM wristband for runs under Robolectric, where there is no radio. It
 * answers the app through Robolectric's Bluetooth shadows: it advertises the vendor service
 * 516098A4 to LE scans, accepts every GATT connection, offers the services the app uses (battery
 * 180F/2A19 with notifications, revisions 180A/2A27, 2A26, 2A28, vendor 516098A4 with 5160BE9D
 * do-not-disturb and 5160BE98 patterns, 5160B760 with 5160EEDD name), answers reads from its own
 * characteristic values, sends battery notifications, reports a signal strength and records every
 * write. install() also plays the phone's part: Bluetooth on, the app's Bluetooth permissions
 * granted, BleAndroidService run by the host when the app binds it.
 */
public final class Wristband {
    public static final String ADDRESS = "C4:7A:11:00:00:01";
    public static final String NAME = "TM Band";
    static final String VENDOR = "516098A4-2A73-49C3-BCBD-B801D9BDF01F";

    public final BluetoothGattCharacteristic battery = chr("2A19", 0x12, new byte[]{85});
    public final BluetoothGattCharacteristic hardware = chr("2A27", 0x02, "B1".getBytes(StandardCharsets.UTF_8));
    public final BluetoothGattCharacteristic firmware = chr("2A26", 0x02, "168".getBytes(StandardCharsets.UTF_8));
    public final BluetoothGattCharacteristic software = chr("2A28", 0x02, "1.0b161".getBytes(StandardCharsets.UTF_8));
    public final BluetoothGattCharacteristic doNotDisturb = chr("5160BE9D-2A73-49C3-BCBD-B801D9BDF01F", 0x0A, new byte[]{0, 0});
    public final BluetoothGattCharacteristic pattern = chr("5160BE98-2A73-49C3-BCBD-B801D9BDF01F", 0x0C, new byte[0]);
    public final BluetoothGattCharacteristic name = chr("5160EEDD-2A73-49C3-BCBD-B801D9BDF01F", 0x0E, NAME.getBytes(StandardCharsets.UTF_8));
    private final List<BluetoothGattService> services = Arrays.asList(
            service("180F", battery), service("180A", hardware, firmware, software),
            service(VENDOR, doNotDisturb, pattern), service("5160B760-2A73-49C3-BCBD-B801D9BDF01F", name));
    /** Every write the app made, in order: characteristic UUID and bytes. */
    public final List<Map.Entry<UUID, byte[]>> writes = new ArrayList<>();
    /** Every GATT connection the app opened to this wristband, oldest first. */
    public final List<BluetoothGatt> gatts = new ArrayList<>();
    public BluetoothDevice device;
    /** The BleAndroidService that the host runs for the app (Android would start it). */
    public BleAndroidService service;
    private int rssi = -70;

    /**
     * Starts the app (the test must be @LazyApplication(LazyLoad.ON)) with a wristband installed
     * just before TmNotifyApplication.onCreate; saved: bonded and stored in tmnotify_prefs, so the
     * start connects it.
     */
    public static Wristband startApp(boolean saved) {
        Wristband band = new Wristband();
        ApplicationLifecycleCallback hook = (app, stage) -> {
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                band.install(app, saved);
            }
        };
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hook);
        RuntimeEnvironment.getApplication();
        ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(hook);
        return band;
    }

    /** Puts the wristband in range of the phone (app). saved: bonded and stored as the app stores it. */
    public Wristband install(Application app, boolean saved) {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        // The scan result keeps the signal strength from install time. setRssi later changes only
        // the open connections, so later scans still report the old value, unlike a real radio.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, advertisement(), rssi, 0L));
        if (saved) {
            shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(device)));
            app.getSharedPreferences("tmnotify_prefs", Context.MODE_PRIVATE).edit()
                    .putStringSet("ble_devices", Collections.singleton(ADDRESS)).commit();
        }
        // The app starts BleAndroidService and binds it without BIND_AUTO_CREATE: the host runs it.
        service = new BleAndroidService();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleAndroidService.class), service.binder);
        new Handler(Looper.getMainLooper()).post(() -> ServiceController.of(service, new Intent(app, BleAndroidService.class)).create());
        return this;
    }

    /** A new GATT connection from the app: offer the services, then connect as a radio would, later. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        services.forEach(shadow::addDiscoverableService);
        shadow.allowCharacteristicNotification(battery);
        shadow.setRssi(rssi);
        shadow.setGattCallback(new Recorder(shadow.getGattCallback()));
        gatts.add(gatt);
        // Every connection is accepted and succeeds once the main looper runs this post, whereas a
        // real wristband may refuse a connection or time out.
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(ADDRESS));
    }

    public boolean isConnected() {
        return !gatts.isEmpty() && shadowOf(last()).isConnected() && !shadowOf(last()).isClosed();
    }

    /** Sends a battery notification on every open connection that enabled them (CCCD 2902). */
    public void sendBattery(int level) {
        battery.setValue(new byte[]{(byte) level});
        BluetoothGattDescriptor cccd = battery.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
        if (isConnected() && Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            shadowOf(last()).getGattCallback().onCharacteristicChanged(last(), battery);
        }
    }

    public void setRssi(int dbm) {
        rssi = dbm;
        gatts.forEach(gatt -> shadowOf(gatt).setRssi(dbm));
    }

    /** The link drops (wristband out of range or switched off for a moment). */
    public void dropLink() {
        shadowOf(last()).notifyDisconnection(ADDRESS);
    }

    /** The last bytes written to the characteristic whose UUID starts with prefix, or null. */
    public byte[] lastWrite(String prefix) {
        byte[] found = null;
        for (Map.Entry<UUID, byte[]> write : writes) {
            if (write.getKey().toString().toUpperCase().startsWith(prefix.toUpperCase())) {
                found = write.getValue();
            }
        }
        return found;
    }

    private BluetoothGatt last() {
        return gatts.get(gatts.size() - 1);
    }

    private static ScanRecord advertisement() {
        UUID uuid = UUID.fromString(VENDOR);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(17);
        bytes.write(0x07); // complete list of 128-bit service UUIDs, little-endian
        for (int i = 0; i < 16; i++) {
            long half = i < 8 ? uuid.getLeastSignificantBits() : uuid.getMostSignificantBits();
            bytes.write((int) (half >>> (8 * (i % 8))) & 0xFF);
        }
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        bytes.write(name.length + 1);
        bytes.write(0x09); // complete local name
        bytes.write(name, 0, name.length);
        return ScanRecord.parseFromBytes(bytes.toByteArray());
    }

    private static UUID uuid(String id) {
        return UUID.fromString(id.length() == 4 ? "0000" + id + "-0000-1000-8000-00805F9B34FB" : id);
    }

    private static BluetoothGattCharacteristic chr(String id, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(id), properties, 0x11);
        characteristic.setValue(value);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), 0x11));
        }
        return characteristic;
    }

    private static BluetoothGattService service(String id, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    /** Passes the radio's callbacks on to the app's callback and records what the app writes. */
    private final class Recorder extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Recorder(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int state) {
            app.onConnectionStateChange(gatt, status, state);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            writes.add(new AbstractMap.SimpleEntry<>(characteristic.getUuid(), characteristic.getValue().clone()));
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }
    }
}
