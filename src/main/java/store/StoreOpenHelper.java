/*
 * Holds the runtime's SQLiteOpenHelper for the event database, built from the context, name and
 * version passed in.
 */
package store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.scheduling.persistence.StoreAccess;

/** Opens the transport event database, creating or migrating its schema (transport-runtime's SchemaManager). */
public final class StoreOpenHelper {
    public final SQLiteOpenHelper schemaManager;

    public StoreOpenHelper(int version, Context context, String name) {
        this.schemaManager = StoreAccess.schemaManager(context, name, version);
    }

    public SQLiteDatabase getWritableDatabase() {
        // The first open runs the helper's create or upgrade step, so it can be slow.
        return schemaManager.getWritableDatabase();
    }
}
