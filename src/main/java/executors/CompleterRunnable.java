/*
 * run uses execute rather than submit, so nothing is returned. On the delegate the work runs, and
 * completer gets null on success or the caught Exception.
 */
package executors;

import futures.Completer;

/** When due, runs the work on the scheduler's delegate and completes completer with null or the error. */
public final class CompleterRunnable implements Runnable {
    public final DelegatingScheduler scheduler;
    public final Runnable work;
    public final Completer completer;
    public final int kind;

    public CompleterRunnable(DelegatingScheduler scheduler, Runnable work, Completer completer, int kind) {
        this.scheduler = scheduler;
        this.work = work;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.delegate.execute(() -> {
            try {
                work.run();
                // set(null) comes after work.run, so completion signals only once the work has
                // finished without throwing.
                completer.set(null);
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
