/*
 * Answers the head ScanRequest once scanFuture settles, then moves the scanner on to the next
 * request. Both paths remove the pending timeout, take the head off the queue and stop the scan
 * unless finishScan already did. They then pass the device list or the error to every task waiting
 * on that request, clear scanFuture and call startScan.
 */
package app.ble.gatt;

import async.FailureListener;
import async.SuccessListener;
import async.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScanCompletionListener implements SuccessListener, FailureListener {
    public final BleScanner scanner;

    public ScanCompletionListener(BleScanner bleScanner) {
        this.scanner = bleScanner;
    }

    @Override // tasks.SuccessListener
    public final void onSuccess(Object result) {
        List devices = (List) result;
        BleScanner bleScanner = this.scanner;
        bleScanner.handler.removeCallbacksAndMessages(null);
        // The request being answered is taken off the queue here, so startScan below sees the next
        // one.
        ScanRequest scanRequest = (ScanRequest) bleScanner.queue.poll();
        if (!bleScanner.timedOut.booleanValue()) {
            bleScanner.stopScan();
        } else {
            bleScanner.timedOut = Boolean.FALSE;
        }
        // Copying then clearing empties the request's list, so these tasks are settled only once.
        ArrayList callbacks = new ArrayList(scanRequest.callbacks);
        scanRequest.callbacks.clear();
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((Task) it.next()).succeed(devices);
        }
        // Cleared before the next start, which returns early while a future is set.
        bleScanner.scanFuture = null;
        bleScanner.startScan();
    }

    @Override // tasks.FailureListener
    public final void onFailure(Object failure) {
        Exception error = (Exception) failure;
        BleScanner bleScanner = this.scanner;
        bleScanner.handler.removeCallbacksAndMessages(null);
        ScanRequest scanRequest = (ScanRequest) bleScanner.queue.poll();
        if (!bleScanner.timedOut.booleanValue()) {
            bleScanner.stopScan();
        } else {
            bleScanner.timedOut = Boolean.FALSE;
        }
        // Same order as onSuccess, but every waiting task is failed with the scan's error.
        ArrayList callbacks = new ArrayList(scanRequest.callbacks);
        scanRequest.callbacks.clear();
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((Task) it.next()).fail(error);
        }
        // Cleared before the next start, which returns early while a future is set.
        bleScanner.scanFuture = null;
        bleScanner.startScan();
    }
}
