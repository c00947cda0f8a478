/*
 * Runs GATT operations one at a time across all clients through static state: currentOperation is
 * the single task in flight and pendingOperations holds the rest in arrival order. A queued
 * Callable only starts a request. A later callback calls finishOperation or failOperation, which
 * starts the next entry and then settles the finished task.
 */
package app.ble.gatt;

import android.os.Handler;
import android.util.Pair;

import async.Task;
import queue.QueuedExecution;

import java.util.LinkedList;
import java.util.concurrent.Callable;

public final class GattOperationQueue extends Task {
    public static long lastRunTime;
    public static final LinkedList pendingOperations = new LinkedList();
    public static GattOperationQueue currentOperation = null;
    public final Object owner;

    public GattOperationQueue(Object owner) {
        this.owner = owner;
    }

    public static void finishOperation(BleGattClient bleGattClient, Object result) {
        GattOperationQueue operation = currentOperation;
        if (operation != null) {
            // A callback from a client that does not own the running operation is ignored, so it
            // cannot end another client's request.
            if (operation.owner != bleGattClient) {
                return;
            }
            currentOperation = null;
            LinkedList linkedList = pendingOperations;
            Pair pair = (Pair) linkedList.poll();
            if (pair != null) {
                ((Runnable) pair.first).run();
            }
            // The next entry starts before this task is settled, so listeners see the queue
            // already moving.
            operation.setResult(result);
        }
    }

    public static void execute(Object owner, Callable callable, GattOperationQueue operation, Handler handler) {
        currentOperation = operation;
        long currentTimeMillis = System.currentTimeMillis();
        // Operations started less than 200 ms after the previous one are delayed.
        if (currentTimeMillis - lastRunTime < 200) {
            // Example: last start at 1000 ms and a call at 1150 ms give 150 < 200, so the callable
            // runs near 1350 and lastRunTime becomes 1150. currentOperation stays set meanwhile,
            // so new requests queue.
            handler.postDelayed(new DelayedCallableRunnable(currentTimeMillis, callable, owner), 200L);
            return;
        }
        lastRunTime = currentTimeMillis;
        try {
            callable.call();
        } catch (Exception e) {
            failOperation(owner, e);
        }
    }

    public static GattOperationQueue enqueue(Object owner, Callable callable, Handler handler) {
        GattOperationQueue operation = new GattOperationQueue(owner);
        if (currentOperation != null) {
            // Queued entries run later from finishOperation or failOperation, in order.
            pendingOperations.offer(new Pair(new QueuedExecution(owner, callable, operation, handler, 2), operation));
        } else {
            execute(owner, callable, operation, handler);
        }
        return operation;
    }

    public static void failOperation(Object owner, Exception error) {
        GattOperationQueue operation = currentOperation;
        if (operation != null) {
            if (operation.owner != owner) {
                return;
            }
            currentOperation = null;
            LinkedList linkedList = pendingOperations;
            Pair pair = (Pair) linkedList.poll();
            if (pair != null) {
                ((Runnable) pair.first).run();
            }
            operation.setError(error);
        }
    }
}
