/*
 * Provides critical sections that run against an EventUploader's event store for one EventContext,
 * picked by kind. Kind 0 answers whether the store holds any event for that context. Any other
 * kind loads the next upload batch by running DatabaseTask kind 4 in a transaction; that kind
 * reaches the default branch of DatabaseTask.apply, which returns events with their metadata.
 */
package scheduling;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import persistence.SqliteEventRepository;
import runtime.EventContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventCheckTask implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final EventUploader source;
    public final EventContext context;

    public EventCheckTask(EventUploader source, EventContext context, int kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0:
                {
                    EventContext target = context;
                    SqliteEventRepository store = (SqliteEventRepository) source.eventStore;
                    SQLiteDatabase database = store.getDatabase();
                    // The context lookup and the existence query share one transaction; hasEvents
                    // is set on both paths before setTransactionSuccessful, and endTransaction
                    // runs even on failure.
                    database.beginTransaction();
                    Boolean hasEvents;
                    try {
                        Long contextId = SqliteEventRepository.getContextId(database, target);
                        // A context that was never stored has no id and so no events; the query is
                        // skipped.
                        if (contextId == null) {
                            hasEvents = Boolean.FALSE;
                        } else {
                            // LIMIT 1 stops at the first row, since only existence matters.
                            Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                    new String[]{contextId.toString()});
                            try {
                                hasEvents = cursor.moveToNext();
                            } finally {
                                cursor.close();
                            }
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return hasEvents;
                }
            default:
                {
                    SqliteEventRepository store = (SqliteEventRepository) source.eventStore;
                    return (Iterable) store.inTransaction(new DatabaseTask(store, 4, context));
                }
        }
    }
}
