package scheduling;

import runtime.EventContext;

import sync.GuardedWork;

/**
 * The transport-runtime role of NotifyTask (a copy of the library's Uploader lambda), moved here
 * unchanged, apart from NotifyTask's app role; it runs on com.google.android.datatransport:transport-runtime.
 */
final class NotifyTaskTransport implements GuardedWork {
    public final Object owner;
    public final Object payload;
    public final int attempt;

    public NotifyTaskTransport(Object owner, int attempt, Object payload) {
        this.owner = owner;
        this.payload = payload;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        // Each reschedule passes attempt + 1, so the backoff in SchedulerConfig grows with every
        // pass.
        int nextAttempt = attempt + 1;
        ((EventUploader) owner).scheduler.schedule((EventContext) payload, nextAttempt, false);
        return null;
    }
}
