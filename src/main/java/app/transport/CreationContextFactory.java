/*
 * One Dagger factory class with two modes, chosen by the constructor that ran. Mode 0 builds a
 * CreationContext from a context and the TimeModule wall and uptime clocks. Mode 1 builds a
 * StoreOpenHelper from a context and the StoreModule name and version. Both modes share the three
 * provider fields, which hold different types in each, so get() casts according to switchCase.
 * Each call makes a new object.
 */
package app.transport;

import android.content.Context;

import appcontext.ApplicationContextProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import store.StoreModule;
import store.StoreOpenHelper;
import com.google.android.datatransport.runtime.time.Clock;
import time.TimeModule;

public final class CreationContextFactory implements Factory {
    public final int switchCase;
    public final Provider contextProvider;
    public final Provider secondaryProvider;
    public final Provider tertiaryProvider;

    /**
     * Java picks this overload over the Provider one when the argument's static type is
     * ApplicationContextProvider, the more specific match; it selects mode 0.
     */
    public CreationContextFactory(ApplicationContextProvider applicationContextProvider) {
        this.switchCase = 0;
        Factory wallClockProvider = TimeModule.wallClockProvider;
        Factory uptimeClockProvider = TimeModule.uptimeClockProvider;
        this.contextProvider = applicationContextProvider;
        this.secondaryProvider = wallClockProvider;
        this.tertiaryProvider = uptimeClockProvider;
    }

    @Override
    public final Object get() {
        switch (this.switchCase) {
            case 0:
                {
                    Provider contextProvider = this.contextProvider;
                    Object basicObject = contextProvider.get();
                    Context context = (Context) basicObject;
                    basicObject = this.secondaryProvider.get();
                    Clock wallClock = (Clock) basicObject;
                    basicObject = this.tertiaryProvider.get();
                    Clock uptimeClock = (Clock) basicObject;
                    return new CreationContext(context, wallClock, uptimeClock);
                }
            default:
                {
                    Provider storeContextProvider = this.contextProvider;
                    Object contextObject = storeContextProvider.get();
                    Context context = (Context) contextObject;
                    Provider nameProvider = this.secondaryProvider;
                    Object nameObject = nameProvider.get();
                    String name = (String) nameObject;
                    Provider versionProvider = this.tertiaryProvider;
                    Object versionObject = versionProvider.get();
                    Integer version = (Integer) versionObject;
                    // A null version from its provider throws NullPointerException on unboxing;
                    // the version comes first in StoreOpenHelper's arguments.
                    return new StoreOpenHelper(version.intValue(), context, name);
                }
        }
    }

    /**
     * Mode 1; any argument not statically typed as ApplicationContextProvider lands here.
     */
    public CreationContextFactory(Provider contextProvider) {
        this.switchCase = 1;
        Factory nameProvider = StoreModule.nameProvider;
        Factory versionProvider = StoreModule.versionProvider;
        this.contextProvider = contextProvider;
        this.secondaryProvider = nameProvider;
        this.tertiaryProvider = versionProvider;
    }
}
