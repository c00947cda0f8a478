/*
 * Fixes the wristband manager at construction; the event store field stays null until some caller
 * assigns it.
 */
package scan;

import app.ble2.BluetoothNotificationManager;
import app.notify.NotifyEventStore;

/** The presenter of the scan screen (ComponentFactory's id 6): the wristband manager and the event store. */
public class ScanPresenter {
    public final BluetoothNotificationManager manager;
    public NotifyEventStore config;

    public ScanPresenter(BluetoothNotificationManager manager) {
        this.manager = manager;
    }
}
