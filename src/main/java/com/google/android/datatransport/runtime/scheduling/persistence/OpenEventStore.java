/*
 * Subclasses the runtime's SQLite event store from inside its package, which lets it reach members
 * hidden elsewhere. The constructor wires in the default config and a schema manager for the
 * standard database name and version. The other methods hand the inherited members straight
 * through.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/** The runtime's SQLite event store with the members it keeps to its own package opened up: construction, the database, transactions and the batch size. */
public class OpenEventStore extends SQLiteEventStore {
    public OpenEventStore(Context context, Clock wallClock, Clock monotonicClock, Provider<String> packageName) {
        super(wallClock, monotonicClock, EventStoreConfig.DEFAULT,
                new SchemaManager(context, EventStoreModule.dbName(), EventStoreModule.schemaVersion()), packageName);
    }

    public SQLiteDatabase getDatabase() {
        return getDb();
    }

    public <T> T transaction(java.util.function.Function<SQLiteDatabase, T> work) {
        // work::apply adapts the java.util.function.Function to the callback type inTransaction
        // expects, and the work's result is returned.
        return inTransaction(work::apply);
    }

    public static int loadBatchSize() {
        return EventStoreConfig.DEFAULT.getLoadBatchSize();
    }
}
