/*
 * Acts as a two-mode callback chosen by id. Mode 0 holds the application and removes every added
 * device whose address matches, ending its session and saving the shrunken set; any other id holds
 * a MainPresenter and only redraws its device list when a view is attached. The address argument
 * is read only in mode 0.
 */
package app.ble2;

import app.ble.TileDevice;
import app.devices.ui.DeviceListFragment;
import app.devices.ui.MainPresenter;

import com.solnorio.wearables.tmnotify.TmNotifyApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRemover {
    public final int id;
    public final Object object;

    public final void removeByAddress(String address) {
        switch (id) {
            case 0:
                Collection collection = ((TmNotifyApplication)object).getTmNotify().addedDevices;
                Iterable iterable = collection;
                // Matches are first copied to a separate list, because removing from addedDevices
                // while iterating it would throw ConcurrentModificationException.
                ArrayList matches = new ArrayList();
                for (Object candidate : iterable) {
                    if (Intrinsics.areEqual(((TileDevice) candidate).getAddress(), address)) {
                        matches.add(candidate);
                    }
                }
                Iterator it = matches.iterator();
                while (it.hasNext()) {
                    TileDevice device = (TileDevice) it.next();
                    BluetoothNotificationManager tmNotify = ((TmNotifyApplication)object).getTmNotify();
                    Intrinsics.checkNotNullParameter(device, "device");
                    LinkedHashSet set = tmNotify.addedDevices;
                    set.contains(device);
                    // The session ends before the device leaves the set, and the set is saved
                    // after each removal, so storage follows every step even when several devices
                    // share the address.
                    tmNotify.connector.endSession(device);
                    set.remove(device);
                    tmNotify.deviceStorage.saveDevices(set);
                }
                break;
            default:
                MainPresenter mainPresenter = (MainPresenter)object;
                DeviceListFragment deviceListFragment = mainPresenter.view;
                // With no view attached, this mode does nothing.
                if (deviceListFragment != null) {
                    deviceListFragment.updateDevices(mainPresenter.tmNotify.addedDevices, null);
                    break;
                }
                break;
        }
    }

    public DeviceRemover(int id, Object object) {
        this.id = id;
        this.object = object;
    }
}
