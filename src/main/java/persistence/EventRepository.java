package persistence;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** The store of pending events (transport-runtime's EventStore). */
public interface EventRepository extends EventStore {
}
