/*
 * Reacts to Bluetooth state changes in one of two modes chosen by id. Mode 0 holds the
 * application: for one state it refreshes devices, and for another it ends and restarts the
 * session of each added device, with a connection handle and list handler taken from the manager's
 * providers. Any other id holds a MainPresenter and, for the state that maps to 1 in the switch
 * map, re-registers observers and redraws the list when a view is attached.
 */
package app.ble2;

import app.ble.TileDevice;
import app.devices.ui.BluetoothStateSwitchMap;
import app.devices.ui.DeviceListFragment;
import app.devices.ui.MainPresenter;
import app.notification.DeviceHandle;
import app.notification.NotificationDispatcher;
import app.notification.NotificationListHandler;
import app.receiver.BluetoothState;

import com.solnorio.wearables.tmnotify.TmNotifyApplication;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class StateChangeListener {
    public final int id;
    public final Object object;

    public StateChangeListener(int id, Object object) {
        this.id = id;
        this.object = object;
    }

    public final void onStateChanged(BluetoothState bluetoothState) {
        switch (id) {
            case 0:
                // Ordinal 1 refreshes devices, ordinal 2 restarts sessions, and every other
                // ordinal does nothing.
                int ordinal = bluetoothState.ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        // restart the session of every added device
                        Iterator it = ((TmNotifyApplication)object).getTmNotify().addedDevices.iterator();
                        while (it.hasNext()) {
                            TileDevice device = (TileDevice) it.next();
                            BluetoothNotificationManager tmNotify = ((TmNotifyApplication)object).getTmNotify();
                            Intrinsics.checkNotNullParameter(device, "device");
                            NotificationDispatcher notificationDispatcher = tmNotify.connector;
                            // The existing session is ended before startSession is called for the
                            // same device.
                            notificationDispatcher.endSession(device);
                            // The connection and listener are fetched again for each device, so
                            // each restarted session gets whatever its providers return at that
                            // moment.
                            Object connection = tmNotify.connectionProvider.get();
                            Intrinsics.checkNotNullExpressionValue(connection, "get(...)");
                            DeviceHandle deviceHandle = (DeviceHandle) connection;
                            Object listener = tmNotify.listenerProvider.get();
                            Intrinsics.checkNotNullExpressionValue(listener, "get(...)");
                            NotificationListHandler notificationListHandler = (NotificationListHandler) listener;
                            notificationDispatcher.startSession(device, deviceHandle, notificationListHandler);
                        }
                        break;
                    }
                } else {
                    ((TmNotifyApplication) object).getTmNotify().refreshDevices();
                    break;
                }
                break;
            default:
                // The state is translated through the enum switch map rather than by raw ordinal,
                // and only a mapped value of 1 acts.
                int mapped = BluetoothStateSwitchMap.$EnumSwitchMapping$0[bluetoothState.ordinal()];
                if (mapped == 1) {
                    MainPresenter mainPresenter = (MainPresenter) object;
                    DeviceListFragment deviceListFragment = mainPresenter.view;
                    if (deviceListFragment != null) {
                        // Observers are re-registered before the list is redrawn, and only when a
                        // view is attached.
                        mainPresenter.registerObservers();
                        deviceListFragment.updateDevices(mainPresenter.tmNotify.addedDevices, null);
                        break;
                    }
                }
                break;
        }
    }
}
