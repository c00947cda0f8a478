/*
 * Acts as continuation, success listener and failure listener for tasks of a BleGattClient.
 * continueWith queues service discovery on GattOperationQueue, onSuccess puts the client in state
 * 4 and releases its pendingRequests, and onFailure closes the client.
 */
package app.ble.gatt;

import async.Deferred;
import async.TaskContinuation;
import async.FailureListener;
import async.SuccessListener;
import async.Task;

import java.util.ArrayList;
import java.util.Iterator;

public final class DisconnectHandler implements TaskContinuation, SuccessListener, FailureListener {
    public final BleGattClient gatt;

    public DisconnectHandler(BleGattClient gatt) {
        this.gatt = gatt;
    }

    @Override
    public void onSuccess(Object result) {
        BleGattClient bleGattClient = this.gatt;
        bleGattClient.setState(4);
        // Complete every waiting request once the connection is ready.
        ArrayList waiting = new ArrayList(bleGattClient.pendingRequests);
        bleGattClient.pendingRequests.clear();
        Iterator it = waiting.iterator();
        while (it.hasNext()) {
            ((Task) it.next()).setResult(null);
        }
    }

    @Override
    public Deferred continueWith(Object result) {
        BleGattClient bleGattClient = this.gatt;
        bleGattClient.getClass();
        // GattRequestTask kind 0 calls discoverServices; the returned task completes when
        // onServicesDiscovered reports back.
        return GattOperationQueue.enqueue(bleGattClient, new GattRequestTask(bleGattClient, 0), bleGattClient.handler);
    }

    @Override
    public void onFailure(Object error) {
        BleGattClient bleGattClient = this.gatt;
        // Expects error to be an Exception and closes the client with it.
        bleGattClient.closeWithError((Exception) error);
    }
}
