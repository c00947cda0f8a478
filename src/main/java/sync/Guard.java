package sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** The event store's lock (transport-runtime's SynchronizationGuard). */
public interface Guard extends SynchronizationGuard {
}
