package scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import persistence.EventRepository;
import runtime.EventContext;
import sync.Guard;
import time.TimeSource;

/**
 * The uploader of the transport runtime, as far as its copied tasks use it: the scheduler of
 * retries, the event store and its lock, the clock and the metrics store; upload sends one batch
 * through the runtime's own Uploader.
 */
public final class EventUploader {
    public final RetryScheduler scheduler;
    public final Context context;
    public final EventRepository eventStore;
    public final Guard guard;
    public final TimeSource clock;
    public final ClientHealthMetricsStore metricsStore;
    public final Uploader uploader;

    public EventUploader(RetryScheduler scheduler) {
        this(scheduler, null, null, null, null, null, null);
    }

    public EventUploader(RetryScheduler scheduler, Context context, EventRepository eventStore, Guard guard,
            TimeSource clock, ClientHealthMetricsStore metricsStore, Uploader uploader) {
        this.scheduler = scheduler;
        this.context = context;
        this.eventStore = eventStore;
        this.guard = guard;
        this.clock = clock;
        this.metricsStore = metricsStore;
        this.uploader = uploader;
    }

    /** Sends the context's pending batch now (attempt counts the tries so far). */
    public void upload(EventContext eventContext, int attempt) {
        uploader.logAndUpdateState(eventContext, attempt);
    }
}
