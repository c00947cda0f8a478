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

    public CallbackRunnable(BleManager bleManager, int kind) {
        this.kind = kind;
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
                BleManager manager = this.owner;
                Checks.checkNotNullParameter(manager, "this$0");
                manager.reconnect();
                return;
        }
    }
}
