/*
 * Runnable that calls back into a BleManager: kind 0 re-runs bindDevice for the manager's current
 * device with a fresh task that has no listeners, and any other kind calls reconnect and drops its
 * task.
 */
package ble.connection;

import kotlin.jvm.internal.Intrinsics;

import async.Task;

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
                Intrinsics.checkNotNullParameter(bleManager, "this$0");
                Task task = new Task();
                bleManager.bindDevice(bleManager.device, task);
                return;
            default:
                BleManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                manager.reconnect();
                return;
        }
    }
}
