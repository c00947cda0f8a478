/*
 * Serves three roles, chosen by kind and by which interface method is called. start schedules work
 * once on a DelegatingScheduler's executor after delayMillis, in the TimeUnit held in extra: a
 * Runnable for kind 1, otherwise a Callable. execute, used with the EventUploader constructor,
 * counts a failed upload attempt for a set of events and sets when the context may next be tried.
 * onResult hands its string fields, the delay and the session data to the Crashlytics native
 * session setup.
 */
package scheduling;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.callback.ResultCallback;
import app.callback.ValueProvider;

import executors.CompleterCallable;
import executors.CompleterRunnable;
import executors.DelegatingScheduler;
import executors.ScheduledResolver;

import futures.Completer;

import persistence.NextCallTimeUpdate;
import persistence.SqliteEventRepository;

import runtime.EventContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventUpdateTask implements SynchronizationGuard.CriticalSection, ScheduledResolver, ResultCallback {
    public final int kind;
    public final Object owner;
    public final Object work;
    public final Object extra;
    /**
     * The delay passed to the scheduler in start; execute adds it directly to the clock reading.
     */
    public final long delayMillis;

    /**
     * kind is fixed at 0 here; execute, which this constructor serves, does not read kind.
     */
    public EventUpdateTask(EventUploader owner, Iterable work, EventContext extra, long delayMillis) {
        this.kind = 0;
        this.owner = owner;
        this.work = work;
        this.extra = extra;
        this.delayMillis = delayMillis;
    }

    @Override
    public ScheduledFuture start(Completer completer) {
        switch (kind) {
            // Kind 1 wraps a Runnable and the default a Callable, each together with the
            // completer; both are scheduled with the same delay and unit.
            case 1:
                {
                    DelegatingScheduler scheduler = (DelegatingScheduler) this.owner;
                    CompleterRunnable task = new CompleterRunnable(scheduler, (Runnable) work, completer, 1);
                    long delay = this.delayMillis;
                    TimeUnit unit = (TimeUnit) this.extra;
                    return scheduler.scheduledExecutor.schedule(task, delay, unit);
                }
            default:
                {
                    DelegatingScheduler scheduler = (DelegatingScheduler) this.owner;
                    CompleterCallable task = new CompleterCallable(scheduler, (Callable) work, completer, 0);
                    long delay = this.delayMillis;
                    TimeUnit unit = (TimeUnit) this.extra;
                    return scheduler.scheduledExecutor.schedule(task, delay, unit);
                }
        }
    }

    @Override
    public Object execute() {
        EventUploader source = (EventUploader) this.owner;
        SqliteEventRepository store = (SqliteEventRepository) source.eventStore;
        Iterable ids = (Iterable) this.work;
        // Only a non-empty id list runs the increment; DatabaseTask kind 3 runs this UPDATE and
        // then reports and deletes events that reached 16 attempts.
        if (ids.iterator().hasNext()) {
            String sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + SqliteEventRepository.toIdList(ids);
            store.inTransaction(new DatabaseTask(store, 3, sql));
        }
        // Next allowed call time, e.g. a clock reading of 10000 plus a delay of 30000 gives 40000;
        // it is stored for the context even when no ids were given.
        long nextTime = source.clock.getTime() + delayMillis;
        store.inTransaction(new NextCallTimeUpdate(nextTime, (EventContext) extra));
        return null;
    }

    @Override
    public void onResult(ValueProvider provider) {
        long delay = this.delayMillis;
        StaticSessionData data = (StaticSessionData) this.extra;
        // This path needs owner and work to be Strings and extra to be StaticSessionData.
        CrashlyticsNativeComponentDeferredProxy.prepareNativeSession((String) owner, (String) work, delay, data, provider);
    }

    /**
     * General constructor; here the delay comes before extra in the parameter list.
     */
    public EventUpdateTask(Object owner, Object work, long delayMillis, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.work = work;
        this.delayMillis = delayMillis;
        this.extra = extra;
    }
}
