/*
 * Holds a success handler and a failure handler that both settle task, so one instance can be
 * registered for both outcomes.
 */
package app.ble;

import async.FailureListener;
import async.SuccessListener;
import async.Task;

/**
 * Forwards the outcome of one Task to another: a result to setResult, an exception to
 * setException.
 */
public final class TaskCallback implements SuccessListener, FailureListener {
    public final Task task;
    public final int kind;

    public TaskCallback(Task task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        this.task.setResult(result);
    }

    @Override
    public final void onFailure(Object error) {
        // The error must be an Exception or the cast throws.
        this.task.setException((Exception) error);
    }
}
