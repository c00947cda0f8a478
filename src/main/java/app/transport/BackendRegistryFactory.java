/*
 * Dagger factory that builds a new BackendRegistry from the application context and a
 * CreationContext on every get(), so each call starts with an empty backend cache.
 */
package app.transport;

import android.content.Context;

import appcontext.ApplicationContextProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackendRegistryFactory implements Factory {
    public final Provider contextProvider;
    public final Provider registryProvider;

    public BackendRegistryFactory(
            ApplicationContextProvider applicationContextProvider,
            CreationContextFactory creationContextFactory) {
        this.contextProvider = applicationContextProvider;
        this.registryProvider = creationContextFactory;
    }

    @Override
    public final Object get() {
        Provider contextProvider = this.contextProvider;
        Object object = contextProvider.get();
        Context context = (Context) object;
        Object creationContextObject = this.registryProvider.get();
        // Requires the CreationContextFactory in its CreationContext mode; one built with a plain
        // Provider returns a StoreOpenHelper, and this cast then throws ClassCastException.
        CreationContext creationContext = (CreationContext) creationContextObject;
        BackendRegistry backendRegistry = new BackendRegistry(context, creationContext);
        return backendRegistry;
    }
}
