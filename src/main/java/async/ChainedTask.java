/*
 * cancel() reads current under this task's lock and then cancels that task and this one outside
 * it. While current is null, only this task is cancelled.
 */
package async;

/**
 * The Task returned by Task.onSuccessTask. It follows the Task that the continuation returns
 * (current); cancelling it cancels that Task too.
 */
public class ChainedTask extends Task {
    public Task current;
    public boolean cancelled;

    @Override
    public void cancel() {
        Task task;
        synchronized (this) {
            // Set under the same lock in which current is read, so the flag and the snapshot of
            // current change together.
            cancelled = true;
            task = current;
        }
        if (task != null) {
            task.cancel();
        }
        super.cancel();
    }
}
