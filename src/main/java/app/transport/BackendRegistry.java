/*
 * Creates transport backends by name on first request and keeps them for later calls. On a cache
 * miss, getBackend asks the factory lookup for a factory and builds the backend from a
 * BackendContext. That context carries the shared application context, both clocks and the
 * requested name. The method is synchronized, so concurrent first requests for one name create a
 * single backend.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.gms.internal.measurement.BackendFactoryLookup;

import java.util.HashMap;

import com.google.android.datatransport.runtime.time.Clock;

public final class BackendRegistry {
    public final CreationContext creationContext;
    public final HashMap backendCache;
    public final BackendFactoryLookup factoryRegistry;

    public BackendRegistry(Context context, CreationContext creationContext) {
        BackendFactoryLookup factoryRegistry = new BackendFactoryLookup(2, context);
        this.backendCache = new HashMap();
        this.factoryRegistry = factoryRegistry;
        this.creationContext = creationContext;
    }

    /**
     * An unknown name returns null without caching, so the lookup is repeated on every call. A
     * null returned by create() would be cached, and containsKey would then return it without
     * retrying.
     */
    public final synchronized TransportBackend getBackend(String name) {
        if (this.backendCache.containsKey(name)) {
            return (TransportBackend) this.backendCache.get(name);
        }
        BackendFactoryLookup registry = this.factoryRegistry;
        CctBackendFactory factory = registry.getFactory(name);
        if (factory == null) {
            return null;
        }
        CreationContext creationContext = this.creationContext;
        Context context = creationContext.applicationContext;
        Clock wallClock = creationContext.wallClock;
        Clock uptimeClock = creationContext.uptimeClock;
        BackendContext backendContext = new BackendContext(context, wallClock, uptimeClock, name);
        TransportBackend backend = factory.create(backendContext);
        this.backendCache.put(name, backend);
        return backend;
    }
}
