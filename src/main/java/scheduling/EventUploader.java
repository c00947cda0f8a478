/*
 * Bundles the transport runtime's upload collaborators so that the copied tasks can read them from
 * one object. Every field is set once in a constructor. The one-argument form sets only the
 * scheduler and leaves the rest null. upload is the only behaviour, and it hands a whole batch to
 * the runtime Uploader.
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import runtime.EventContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The uploader of the transport runtime, as far as its copied tasks use it: the scheduler of
 * retries, the event store and its lock, the clock and the metrics store; upload sends one batch
 * through the runtime's own Uploader.
 */
public final class EventUploader {
    public final WorkScheduler scheduler;
    public final Context context;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;
    public final Clock clock;
    public final ClientHealthMetricsStore metricsStore;
    public final Uploader uploader;

    public EventUploader(WorkScheduler scheduler) {
        // Leaves the context, store, guard, clock, metrics store and uploader null, so upload must
        // be called only on an instance built with the full constructor.
        this(scheduler, null, null, null, null, null, null);
    }

    public EventUploader(WorkScheduler scheduler, Context context, EventStore eventStore, SynchronizationGuard guard,
            Clock clock, ClientHealthMetricsStore metricsStore, Uploader uploader) {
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
        // Passes the context and attempt straight through; none of the other fields are used here.
        uploader.logAndUpdateState(eventContext, attempt);
    }
}
