/*
 * Owns a new TaskImpl and completes it once, with either an exception or a result. Each setter
 * marks the task complete under its lock and then notifies outside the lock; any call after the
 * first completion returns without effect.
 */
package tasks;

import java.util.Objects;

public final class TaskCompletionSource {
    public final TaskImpl task;
    {
        this.task = new TaskImpl();
    }

    public final void setException(final Exception exception) {
        final TaskImpl task = this.task;
        // A null exception throws NullPointerException before the task is touched.
        Objects.requireNonNull(exception, "Exception must not be null");
        synchronized(task.lock) {
            if(task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.notifier.notifyCompletion(task);
    }

    public final void setResult(final Object result) {
        final TaskImpl task = this.task;
        synchronized(task.lock) {
            if(task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.notifier.notifyCompletion(task);
    }
}
