/*
 * Runnable that holds back a GATT call: it keeps the owner, the callable, the queue and a handler,
 * and on run passes them to GattOperationQueue.execute.
 */
package queue;

import android.os.Handler;

import app.ble.gatt.GattOperationQueue;

import java.util.concurrent.Callable;

/**
 * A GATT operation waiting in GattOperationQueue.pendingOperations; run() starts it when the
 * operation before it ends.
 */
public final class QueuedExecution implements Runnable {
    public final Object owner;
    public final Callable callable;
    public final GattOperationQueue operation;
    public final Handler handler;
    public final int kind;

    public QueuedExecution(Object owner, Callable callable, GattOperationQueue operation, Handler handler, int kind) {
        this.owner = owner;
        this.callable = callable;
        this.operation = operation;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Runs on whichever thread calls run; the kept handler is passed to execute and not used
        // here.
        GattOperationQueue.execute(this.owner, this.callable, this.operation, this.handler);
    }
}
