/*
 * Static pass-throughs in the runtime's package, so code elsewhere can get the store's name and
 * schema version and build a schema manager for any name and version.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/** The event store's name, schema version and schema manager, which the runtime keeps to its own package. */
public final class StoreAccess {
    private StoreAccess() {
    }

    public static String dbName() {
        return EventStoreModule.dbName();
    }

    public static int schemaVersion() {
        return EventStoreModule.schemaVersion();
    }

    public static SQLiteOpenHelper schemaManager(Context context, String name, int version) {
        return new SchemaManager(context, name, version);
    }
}
