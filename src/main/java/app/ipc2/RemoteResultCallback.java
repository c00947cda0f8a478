/*
 * Wraps a binder through IResultReceiver.Stub.asInterface, which returns the local object in the
 * same process and a proxy across processes. send and asBinder delegate to that object.
 */
package app.ipc2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

/** Remote side of a ResultCallbackHolder read from a parcel: sends results over the binder. */
public final class RemoteResultCallback implements IResultCallback {
    public final IResultReceiver remote;

    public RemoteResultCallback(IBinder binder) {
        this.remote = IResultReceiver.Stub.asInterface(binder);
    }

    @Override
    public void send(int resultCode, Bundle resultData) throws RemoteException {
        // A RemoteException from the binder call propagates to the caller.
        remote.send(resultCode, resultData);
    }

    @Override
    public IBinder asBinder() {
        return remote.asBinder();
    }
}
