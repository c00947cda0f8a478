package executors;

import futures.DeviceLink;

/** When due, runs the work on the scheduler's delegate and completes link with null or the error. */
public final class CompleterRunnable implements Runnable {
    public final DelegatingScheduler scheduler;
    public final Runnable work;
    public final DeviceLink link;
    public final int kind;

    public CompleterRunnable(DelegatingScheduler scheduler, Runnable work, DeviceLink link, int kind) {
        this.scheduler = scheduler;
        this.work = work;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.delegate.execute(() -> {
            try {
                work.run();
                link.set(null);
            } catch (Exception e) {
                link.setException(e);
            }
        });
    }
}
