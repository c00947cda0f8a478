/*
 * Wraps the event store's clean-up as a critical section, so it can run inside the store's
 * SynchronizationGuard under the same lock as other store work.
 */
package tasks;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Store upkeep run under the store's lock before an upload (transport-runtime's Uploader: eventStore::cleanUp); kind 3 is the clean-up, the only kind started. */
public final class StoreOperation implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final EventStore store;

    public StoreOperation(int kind, EventStore store) {
        this.kind = kind;
        this.store = store;
    }

    /**
     * kind is stored but never consulted, so every instance performs the clean-up.
     */
    @Override
    public Object execute() {
        // removes events older than the store's clean-up age and returns how many went
        return store.cleanUp();
    }
}
