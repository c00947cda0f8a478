/*
 * Both fields point to one Handler on the main Looper, so work posted through either runs on the
 * UI thread in posting order.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main-thread Handler on which notification work and periodic alerts are posted.
 * looperHandler is the same Handler.
 */
public final class HandlerWrapper {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler looperHandler = handler;
}
