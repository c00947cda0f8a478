/*
 * Receives platform scan events for one BleScanner. Each reported device is wrapped in a new
 * DeviceSession and added to foundDevices, and finishIfReady then decides whether the scan can end
 * early. A scan failure fails the running scanFuture, which sends the error through
 * ScanCompletionListener to the waiting tasks.
 */
package app.ble.gatt;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import async.AppLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ScannerCallback extends ScanCallback {
    public final BleScanner scanner;

    public ScannerCallback(BleScanner bleScanner) {
        this.scanner = bleScanner;
    }

    @Override
    public final void onBatchScanResults(List results) {
        BleScanner bleScanner = this.scanner;
        AppLog.log(bleScanner.logTag, "onBatchScanResults results=" + results);
        ArrayList sessions = new ArrayList();
        Iterator it = results.iterator();
        while (it.hasNext()) {
            // Batch results, including those delivered by the flush in stopScan, are all added
            // before a single finishIfReady check.
            sessions.add(new DeviceSession(((ScanResult) it.next()).getDevice()));
        }
        bleScanner.foundDevices.addAll(sessions);
        BleScanner.finishIfReady(bleScanner);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int errorCode) {
        BleScanner bleScanner = this.scanner;
        AppLog.log(bleScanner.logTag, "onScanFailed errorCode=" + errorCode);
        // ScanCompletionListener sets scanFuture back to null so a later startScan can begin
        // again.
        bleScanner.scanFuture.fail(new Exception("Bluetooth scan failed"));
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        BleScanner bleScanner = this.scanner;
        Objects.toString(scanResult);
        // A single result goes through the same path as a batch: it is added, then finishIfReady
        // is checked.
        bleScanner.foundDevices.add(new DeviceSession(scanResult.getDevice()));
        BleScanner.finishIfReady(bleScanner);
    }
}
