package sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Work run under the event store's lock (transport-runtime's SynchronizationGuard.CriticalSection). */
public interface GuardedWork extends SynchronizationGuard.CriticalSection<Object> {
}
