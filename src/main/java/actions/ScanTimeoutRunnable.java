/*
 * A delayed runnable that ends a BleScanner's scan when it fires.
 */
package actions;

import app.ble.gatt.BleScanner;

/**
 * Posted by BleScanner when a scan starts: after the 8 s window it ends the scan.
 */
public final class ScanTimeoutRunnable implements Runnable {
    public final int kind;
    public final BleScanner scanner;

    public ScanTimeoutRunnable(int kind, BleScanner scanner) {
        this.kind = kind;
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        // finishScan is called on the scanner this was built with each time the post runs.
        this.scanner.finishScan();
    }
}
