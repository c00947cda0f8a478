/*
 * Runs a Callable that GattOperationQueue.execute postponed. It records the time the run was
 * scheduled, not the time it runs, as the last run time, and sends any exception to failOperation
 * for the same owner.
 */
package app.ble.gatt;

import java.util.concurrent.Callable;


public final class DelayedCallableRunnable implements Runnable {
    public final Callable callable;
    public final Object owner;
    public final long timestamp;

    public DelayedCallableRunnable(long timestamp, Callable callable, Object owner) {
        this.timestamp = timestamp;
        this.callable = callable;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Callable callable = this.callable;
        GattOperationQueue.lastRunTime = this.timestamp;
        try {
            callable.call();
        } catch (Exception e) {
            GattOperationQueue.failOperation(this.owner, e);
        }
    }
}
