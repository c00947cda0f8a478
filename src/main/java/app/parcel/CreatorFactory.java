/*
 * The kind is fixed at construction. Only kind 24 can read objects, so a factory of any other kind
 * throws on every read but still makes arrays.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import app.ipc2.RemoteResultCallback;
import app.ipc2.ResultCallbackHolder;

/** Parcelable creators by kind; kind 24 reads a ResultCallbackHolder (its binder becomes the callback). */
public final class CreatorFactory implements Parcelable.Creator<ResultCallbackHolder> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ResultCallbackHolder createFromParcel(Parcel source) {
        // Checked on every read, before anything is consumed from the parcel.
        if (kind != 24) {
            throw new IllegalStateException("No creator of kind " + kind);
        }
        ResultCallbackHolder holder = new ResultCallbackHolder();
        // Reads one strong binder. A null binder leaves callback unset, so the holder has nothing
        // to report to.
        IBinder binder = source.readStrongBinder();
        if (binder != null) {
            // asInterface gives a proxy for a binder from another process and the local stub
            // within the same process.
            holder.callback = new RemoteResultCallback(binder);
        }
        return holder;
    }

    @Override
    public ResultCallbackHolder[] newArray(int size) {
        return new ResultCallbackHolder[size];
    }
}
