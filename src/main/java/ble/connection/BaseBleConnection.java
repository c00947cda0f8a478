/*
 * Keeps the GATT client and TileDevice a connection works on, and turns a read characteristic into
 * the device's batteryLevel, pushing each change to every presenter bound to that device. The
 * static block builds batteryLevelUuid from the short id 2A19 through BleUuids.fullUuid.
 */
package ble.connection;

import android.bluetooth.BluetoothGattCharacteristic;

import app.devices.ui.DeviceListFragment;
import app.devices.ui.MainPresenter;
import app.devices.ui.PresenterBinder;

import app.ble.TileDevice;
import app.ble.gatt.BleGattClient;
import app.notification.DeviceHandle;

import uuids.BleUuids;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBleConnection implements DeviceHandle {
    public static final UUID batteryLevelUuid;
    public BleGattClient gattClient;
    public TileDevice device;

    static {
        UUID uuid = UUID.fromString(BleUuids.fullUuid("2A19"));
        Intrinsics.checkNotNullExpressionValue(uuid, "fromString(...)");
        batteryLevelUuid = uuid;
    }

    public final void applyCharacteristic(BluetoothGattCharacteristic characteristic) {
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        // BigInteger reads the bytes as a big-endian signed number, so one byte 0x64 gives 100
        // while 0x9C gives -100; an empty value throws NumberFormatException.
        int level = new BigInteger(characteristic.getValue()).intValue();
        TileDevice tileDevice = this.device;
        // An unchanged level, or no attached device, skips the presenter loop entirely.
        if (tileDevice != null && tileDevice.batteryLevel != level) {
            tileDevice.batteryLevel = level;
            Iterator it = tileDevice.entries.iterator();
            while (it.hasNext()) {
                PresenterBinder presenterBinder = (PresenterBinder) it.next();
                presenterBinder.getClass();
                MainPresenter presenter = presenterBinder.presenter;
                DeviceListFragment view = presenter.view;
                if (view != null) {
                    view.updateDevices(presenter.tmNotify.addedDevices, tileDevice);
                }
            }
        }
    }
}
