package tasks;

import persistence.EventRepository;
import sync.GuardedWork;

/** Store upkeep run under the store's lock before an upload (transport-runtime's Uploader: eventStore::cleanUp); kind 3 is the clean-up, the only kind started. */
public final class StoreOperation implements GuardedWork {
    public final int kind;
    public final EventRepository store;

    public StoreOperation(int kind, EventRepository store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Object execute() {
        // removes events older than the store's clean-up age and returns how many went
        return store.cleanUp();
    }
}
