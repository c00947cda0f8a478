package executors;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import futures.DeviceLink;

/** When due, submits the work to the scheduler's delegate and completes link with its result or error. */
public final class CompleterCallable implements Callable<Future<?>> {
    public final DelegatingScheduler scheduler;
    public final Callable work;
    public final DeviceLink link;
    public final int kind;

    public CompleterCallable(DelegatingScheduler scheduler, Callable work, DeviceLink link, int kind) {
        this.scheduler = scheduler;
        this.work = work;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public Future<?> call() {
        return scheduler.delegate.submit(() -> {
            try {
                link.set(work.call());
            } catch (Exception e) {
                link.setException(e);
            }
        });
    }
}
