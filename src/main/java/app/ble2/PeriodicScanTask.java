/*
 * Sends notifications for one event type to a set of devices, then posts itself back onto the
 * owner's handler after intervalMs, so it repeats until removed from that handler.
 */
package app.ble2;

import app.event.EventType;

import java.util.Set;

public final class PeriodicScanTask implements Runnable {
    public PeriodicScanTask(BluetoothNotificationManager bluetoothNotificationManager, EventType scanSettings, Set devices, long intervalMs) {
        this.owner = bluetoothNotificationManager;
        this.scanSettings = scanSettings;
        this.devices = devices;
        this.intervalMs = intervalMs;
    }

    public final BluetoothNotificationManager owner;
    public final EventType scanSettings;
    public final Set devices;
    public final long intervalMs;

    @Override
    public final void run() {
        EventType scanSettings = this.scanSettings;
        Set devices = this.devices;
        BluetoothNotificationManager owner = this.owner;
        // Sending comes before rescheduling, so each gap of intervalMs is measured from the end of
        // the previous send.
        owner.sendNotifications(scanSettings, devices);
        // reschedules itself
        owner.handler.handler.postDelayed(this, this.intervalMs);
    }
}
