package app.ble.gatt;

import android.os.Handler;
import android.util.Pair;

import async.Listeners;
import async.Task;
import queue.QueuedExecution;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Callable;

/**
 * Each instance is the future of one GATT operation. The static fields form one queue shared by
 * all clients, so only one operation runs at a time.
 */
public final class GattOperationQueue extends Task {
    public static long lastRunTime;
    public static final LinkedList pendingOperations = new LinkedList();
    public static GattOperationQueue currentOperation = null;
    public final Object owner;

    public GattOperationQueue(Object obj) {
        this.owner = obj;
    }

    public static void finishOperation(BleGattClient bleGattClient, Object obj) {
        ArrayList arrayList = Listeners.registered;
        GattOperationQueue gattOperationQueue = currentOperation;
        if (gattOperationQueue != null) {
            // A result for another client's operation is ignored, and the current one stays open.
            if (gattOperationQueue.owner != bleGattClient) {
                Thread.currentThread();
                return;
            }
            currentOperation = null;
            LinkedList linkedList = pendingOperations;
            // The next operation starts before this result is delivered, so listeners already see
            // the queue advanced.
            Pair pair = (Pair) linkedList.poll();
            if (pair != null) {
                ((Runnable) pair.first).run();
            }
            gattOperationQueue.setResult(obj);
        }
    }

    public static void execute(Object obj, Callable callable, GattOperationQueue gattOperationQueue, Handler handler) {
        // Set before the call so that a failure thrown right away finds this operation current.
        currentOperation = gattOperationQueue;
        long currentTimeMillis = System.currentTimeMillis();
        // Operations started less than 200 ms after the previous one are delayed.
        if (currentTimeMillis - lastRunTime < 200) {
            ArrayList arrayList = Listeners.registered;
            handler.postDelayed(new DelayedCallableRunnable(currentTimeMillis, callable, obj), 200L);
            return;
        }
        lastRunTime = currentTimeMillis;
        try {
            callable.call();
        } catch (Exception e) {
            failOperation(obj, e);
        }
    }

    public static GattOperationQueue enqueue(Object obj, Callable callable, Handler handler) {
        GattOperationQueue gattOperationQueue = new GattOperationQueue(obj);
        if (currentOperation != null) {
            // The pair holds the runnable started when the current operation ends, plus the
            // future. The same future is returned either way.
            pendingOperations.offer(new Pair(new QueuedExecution(obj, callable, gattOperationQueue, handler, 2), gattOperationQueue));
        } else {
            execute(obj, callable, gattOperationQueue, handler);
        }
        return gattOperationQueue;
    }

    public static void failOperation(Object obj, Exception exc) {
        ArrayList arrayList = Listeners.registered;
        GattOperationQueue gattOperationQueue = currentOperation;
        if (gattOperationQueue != null) {
            if (gattOperationQueue.owner != obj) {
                Thread.currentThread();
                return;
            }
            currentOperation = null;
            LinkedList linkedList = pendingOperations;
            Pair pair = (Pair) linkedList.poll();
            if (pair != null) {
                ((Runnable) pair.first).run();
            }
            // Same hand-off as finishOperation, ending in an error instead of a result.
            gattOperationQueue.setError(exc);
        }
    }
}
