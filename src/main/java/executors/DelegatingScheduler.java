/*
 * Holds two executors and no logic of its own. CompleterCallable and CompleterRunnable read
 * delegate directly, while scheduledExecutor is kept for the timing side.
 */
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/** Times work on scheduledExecutor and runs it on delegate (firebase-common's DelegatingScheduledExecutorService). */
public final class DelegatingScheduler {
    public final ExecutorService delegate;
    public final ScheduledExecutorService scheduledExecutor;

    public DelegatingScheduler(ExecutorService delegate, ScheduledExecutorService scheduledExecutor) {
        this.delegate = delegate;
        this.scheduledExecutor = scheduledExecutor;
    }
}
