/*
 * Runs one upload attempt for an EventContext. Inside the uploader's guard it first runs a
 * StoreOperation with code 3, then checks the network. When a network is connected it uploads;
 * otherwise NotifyTask reschedules the context one attempt later. If the guard throws
 * SynchronizationException the context is rescheduled in the same way, and the callback runs in
 * every case.
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import android.content.Context;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import persistence.SqliteEventRepository;

import runtime.EventContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import tasks.StoreOperation;

public final class SendRunnable implements Runnable {
    public final EventUploader owner;
    public final EventContext context;
    public final int attempt;
    public final Runnable callback;

    public SendRunnable(EventUploader owner, EventContext context, int attempt, Runnable callback) {
        this.owner = owner;
        this.context = context;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventContext ctx = this.context;
        int attemptCount = this.attempt;
        Runnable done = this.callback;
        EventUploader target = this.owner;
        // The guard is used as a SqliteEventRepository to run the critical sections.
        SynchronizationGuard executor = target.guard;
        try {
            EventStore store = target.eventStore;
            StoreOperation task = new StoreOperation(3, store);
            ((SqliteEventRepository) executor).runCriticalSection(task);
            // Connectivity comes from the active network; null means no network at all.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) target.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // The upload gets the current attempt count, not a raised one.
                target.upload(ctx, attemptCount);
                return;
            }
            // Offline path: NotifyTask.execute schedules attempt + 1 inside the guard.
            NotifyTask notify = new NotifyTask(target, attemptCount, ctx);
            ((SqliteEventRepository) executor).runCriticalSection(notify);
        } catch (SynchronizationException e) {
            WorkScheduler retrier = target.scheduler;
            attemptCount++;
            // Same rescheduling as the offline path but done directly, since running inside the
            // guard failed.
            retrier.schedule(ctx, attemptCount, false);
        } finally {
            // Runs after an upload, offline rescheduling or failure alike, so the caller is always
            // notified.
            done.run();
        }
    }
}
