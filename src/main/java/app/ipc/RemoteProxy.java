package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements IpcInterface, IInterface {
    public final IBinder remoteBinder;

    public RemoteProxy(IBinder binder) {
        this.remoteBinder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remoteBinder;
    }

    /**
     * The caller's parcel is always recycled. The returned reply belongs to the caller, who must
     * recycle it. On a RemoteException or RuntimeException, including one rethrown by
     * readException, the reply is recycled here.
     */
    public final Parcel transactParcel(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remoteBinder.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
