/*
 * Runs Bluetooth LE scans one request at a time from a queue of ScanRequests. startScan begins a
 * scan for the queue head and posts an 8000 ms timeout. Results arrive through ScannerCallback
 * into foundDevices, and finishScan settles scanFuture with them or with a TimeoutException.
 * ScanCompletionListener then answers the head request, clears scanFuture and starts the next
 * request, so a non-null scanFuture marks a running scan.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;

import actions.ScanTimeoutRunnable;
import async.AppLog;
import async.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

public final class BleScanner {
    public final Context context;
    public final BluetoothAdapter adapter;
    public final Handler handler;
    public final ScannerCallback scanCallback = new ScannerCallback(this);
    public final String logTag = "BleScannerAndroid@" + Integer.toHexString(hashCode());
    public final LinkedList<ScanRequest> queue = new LinkedList<ScanRequest>();
    /**
     * Keeps insertion order and stores equal entries once.
     */
    public final LinkedHashSet foundDevices = new LinkedHashSet();
    public Task scanFuture;
    /**
     * Set by finishScan after it has stopped the scan, so the completion listener skips a second
     * stop and resets the flag.
     */
    public Boolean timedOut = Boolean.FALSE;

    public BleScanner(Context context) {
        this.context = context.getApplicationContext();
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = new Handler();
    }

    public static void finishIfReady(BleScanner bleScanner) {
        ScanRequest scanRequest = (ScanRequest) bleScanner.queue.peek();
        // With nothing queued, no request can take the results, so they are dropped.
        if (scanRequest == null) {
            bleScanner.foundDevices.clear();
        } else if (!bleScanner.foundDevices.isEmpty() && scanRequest.stopOnMatch.booleanValue()) {
            bleScanner.finishScan();
        }
    }

    public final void finishScan() {
        this.timedOut = Boolean.TRUE;
        stopScan();
        this.handler.removeCallbacksAndMessages(null);
        LinkedHashSet devices = this.foundDevices;
        if (devices.isEmpty()) {
            this.scanFuture.fail(new TimeoutException("BLE scan timeout"));
        } else {
            // The set is copied before it is cleared, so the list handed to the future keeps its
            // entries.
            ArrayList found = new ArrayList(devices);
            devices.clear();
            this.scanFuture.succeed(found);
        }
    }

    public final void startScan() {
        ScanRequest scanRequest = (ScanRequest) this.queue.peek();
        // Does nothing while a scan is running; the completion listeners call this again once the
        // scan has settled.
        if (scanRequest == null || this.scanFuture != null) {
            return;
        }
        this.foundDevices.isEmpty();
        this.scanFuture = new Task();
        ScanFilter scanFilter = scanRequest.filter;
        Objects.toString(scanFilter);
        ScanSettings scanSettings = scanRequest.settings;
        Objects.toString(scanSettings);
        BluetoothLeScanner bluetoothLeScanner = this.adapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            // The timeout is posted before scanning starts; finishing removes all handler
            // messages, including this one.
            this.handler.postDelayed(new ScanTimeoutRunnable(14, this), 8000L);
            bluetoothLeScanner.startScan(Collections.singletonList(scanFilter), scanSettings, this.scanCallback);
        } else {
            this.scanFuture.fail(new Exception("Could not obtain BLE scanner"));
        }
        Task task = this.scanFuture;
        task.onSuccess(new ScanCompletionListener(this));
        task.onFailure(new ScanCompletionListener(this));
    }

    public final void stopScan() {
        BluetoothLeScanner bluetoothLeScanner = this.adapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            ScannerCallback scannerCallback = this.scanCallback;
            // Flushing first hands any batched results to the callback before scanning stops.
            bluetoothLeScanner.flushPendingScanResults(scannerCallback);
            bluetoothLeScanner.stopScan(scannerCallback);
        } else {
            AppLog.log(this.logTag, "stop(): scanner == null");
        }
    }
}
