package time;

import com.google.android.datatransport.runtime.time.Clock;

import android.os.SystemClock;

import di.SimpleProvider;

/** The two clocks of the transport runtime: wall time, and time since boot for intervals. */
public final class TimeModule {
    public static final SimpleProvider wallClockProvider = new SimpleProvider((Clock) System::currentTimeMillis);
    public static final SimpleProvider uptimeClockProvider = new SimpleProvider((Clock) SystemClock::elapsedRealtime);

    private TimeModule() {
    }
}
