/*
 * Carries the application context and the wall and uptime clocks that BackendRegistry passes into
 * each backend's BackendContext.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class CreationContext {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public CreationContext(Context context, Clock wallClock, Clock uptimeClock) {
        this.applicationContext = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
