/*
 * Stores the four values given at construction and returns each unchanged from the matching
 * CreationContext getter. This lets the transport runtime read them from one object. Nothing is
 * checked or copied, so a null passed in is returned as null.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;

import com.google.android.datatransport.runtime.time.Clock;

/** What a backend is created with (transport-runtime's CreationContext): context, clocks and the backend's name. */
public final class BackendContext extends CreationContext {
    /**
     * Returned as given; nothing converts it to the application Context, so the caller must pass
     * the application Context itself.
     */
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public BackendContext(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }

    @Override
    public Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public Clock getWallClock() {
        return wallClock;
    }

    @Override
    public Clock getMonotonicClock() {
        return monotonicClock;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }
}
