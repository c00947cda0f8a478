/*
 * Forwards a failure from one async task to another.
 */
package app.ble;

import async.FailureListener;
import async.Task;

/**
 * Failure listener that passes the exception on to task.
 */
public final class FailureForwarder implements FailureListener {
    public final Task task;
    public final int kind;

    public FailureForwarder(Task task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Object error) {
        // error must be an Exception; any other Throwable makes the cast throw.
        this.task.setException((Exception) error);
    }
}
