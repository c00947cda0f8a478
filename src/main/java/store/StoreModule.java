package store;

import com.google.android.datatransport.runtime.scheduling.persistence.StoreAccess;

import di.SimpleProvider;

/** The name and schema version of the transport event database. */
public final class StoreModule {
    public static final SimpleProvider nameProvider = new SimpleProvider(StoreAccess.dbName());
    public static final SimpleProvider versionProvider = new SimpleProvider(StoreAccess.schemaVersion());

    private StoreModule() {
    }
}
