package ble.connection;

import reflection.Checks;

import async.Task;

/**
 * Runs one BleManager action chosen by kind: 0 binds the current device with a fresh Task, and any
 * other value reconnects.
 */
public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final BleManager owner;

    public CallbackRunnable(BleManager bleManager, int i4) {
        this.kind = i4;
        this.owner = bleManager;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleManager bleManager = this.owner;
                Checks.checkNotNullParameter(bleManager, "this$0");
                Task task = new Task();
                bleManager.bindDevice(bleManager.device, task);
                return;
            default:
                BleManager bleManager2 = this.owner;
                Checks.checkNotNullParameter(bleManager2, "this$0");
                bleManager2.reconnect();
                return;
        }
    }
}
