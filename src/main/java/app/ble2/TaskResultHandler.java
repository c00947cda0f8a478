/*
 * Completes a waiting task with a fixed value however an inner task ends: success sets it
 * directly, while failure first reports the exception to each registered logger.
 */
package app.ble2;

import java.util.ArrayList;
import java.util.Iterator;

import async.FailureListener;
import async.AppLog;
import core.Logger;
import async.SuccessListener;
import async.Task;

import kotlin.jvm.internal.Intrinsics;

public final class TaskResultHandler implements SuccessListener, FailureListener {

    public final Task result;
    /**
     * Being a Void, it can only be null, so result is completed with null.
     */
    public final Void placeholder;

    public TaskResultHandler(Task task, Void value) {
        this.result = task;
        placeholder = value;
    }

    @Override
    public void onSuccess(Object ignored) {
        Intrinsics.checkNotNullParameter(result, "$result");
        result.setResult(placeholder);
    }

    @Override
    public void onFailure(Object error) {
        Exception exception = (Exception) error;
        Intrinsics.checkNotNullParameter(result, "$result");
        // Each logger in AppLog's list receives the exception; with an empty list logging is
        // skipped.
        Iterator it = ((ArrayList) AppLog.loggers).iterator();
        while (it.hasNext()) {
            ((Logger) it.next()).logException(exception);
        }
        // a failure still completes the result
        result.setResult(placeholder);
    }
}
