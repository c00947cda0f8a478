/*
 * Holds one scan's filter and settings plus the tasks waiting for its result. The constructor
 * starts that list with the given task and always sets stopOnMatch to false, so results wait for
 * the scan timeout.
 */
package app.ble.gatt;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import async.Task;

import java.util.ArrayList;

public final class ScanRequest {
    public final ArrayList callbacks;
    public final ScanFilter filter;
    public final Boolean stopOnMatch;
    public final ScanSettings settings;

    public ScanRequest(ScanFilter scanFilter, ScanSettings scanSettings, Task task) {
        Boolean bool = Boolean.FALSE;
        this.callbacks = new ArrayList();
        this.filter = scanFilter;
        this.settings = scanSettings;
        this.stopOnMatch = bool;
        this.callbacks.add(task);
    }
}
