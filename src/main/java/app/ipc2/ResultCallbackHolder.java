/*
 * Parcelable result receiver. Writing it to a parcel sends a binder stub that wraps this object,
 * so the receiving side can call back into it. onResult does nothing here and can be overridden.
 */
package app.ipc2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CreatorFactory;

public class ResultCallbackHolder implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<ResultCallbackHolder> CREATOR = new CreatorFactory(24);

    public IResultCallback callback;

    public ResultCallbackHolder() {
    }

    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that concurrent writes create at most one stub; every parcel then
        // carries the same binder.
        synchronized(this) {
            // The binder stub is created on first write and reused afterwards.
            if(callback == null)
                callback = new ResultCallbackStub(this);

            dest.writeStrongBinder(callback.asBinder());
        }
    }

}
