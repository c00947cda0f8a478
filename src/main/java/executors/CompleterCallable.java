/*
 * call runs when the scheduled executor fires and hands the work to scheduler.delegate, returning
 * the delegate's Future. The work's result or thrown Exception then completes completer on the
 * delegate's thread, so the scheduling thread is freed at once.
 */
package executors;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import futures.Completer;

/** When due, submits the work to the scheduler's delegate and completes completer with its result or error. */
public final class CompleterCallable implements Callable<Future<?>> {
    public final DelegatingScheduler scheduler;
    public final Callable work;
    public final Completer completer;
    public final int kind;

    public CompleterCallable(DelegatingScheduler scheduler, Callable work, Completer completer, int kind) {
        this.scheduler = scheduler;
        this.work = work;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public Future<?> call() {
        return scheduler.delegate.submit(() -> {
            try {
                completer.set(work.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
