/*
 * Exposes the runtime's database name and schema version as factories, built once when the class
 * loads, that return the same value every time.
 */
package store;

import com.google.android.datatransport.runtime.scheduling.persistence.StoreAccess;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/** The name and schema version of the transport event database. */
public final class StoreModule {
    public static final Factory nameProvider = InstanceFactory.create(StoreAccess.dbName());
    public static final Factory versionProvider = InstanceFactory.create(StoreAccess.schemaVersion());

    private StoreModule() {
    }
}
