package scheduling;

/** The uploader of the transport runtime, as far as its copied tasks use it: the scheduler of retries. */
public final class EventUploader {
    public final RetryScheduler scheduler;

    public EventUploader(RetryScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
