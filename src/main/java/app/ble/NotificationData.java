package app.ble;

import async.FailureListener;
import async.Task;

/**
 * Failure listener that passes the exception on to task.
 */
public final class NotificationData implements FailureListener {
    public final Task task;
    public final int kind;

    public NotificationData(Task task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Object error) {
        this.task.setException((Exception) error);
    }
}
