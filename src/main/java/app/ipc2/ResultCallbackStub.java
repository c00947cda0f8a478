/*
 * Binder object handed to other processes: incoming send calls, on a binder thread when they come
 * from another process, go straight to the holder.
 */
package app.ipc2;

import android.os.Bundle;

/** Local side of a ResultCallbackHolder's binder: a result sent through it reaches the holder's onResult. */
public final class ResultCallbackStub extends android.support.v4.os.IResultReceiver.Stub implements IResultCallback {
    public final ResultCallbackHolder holder;

    public ResultCallbackStub(ResultCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void send(int resultCode, Bundle resultData) {
        // Nothing switches threads here, so onResult runs on whatever thread delivered the call.
        holder.onResult(resultCode, resultData);
    }
}
