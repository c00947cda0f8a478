package time;

import com.google.android.datatransport.runtime.time.Clock;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/** The two clocks of the transport runtime: wall time, and time since boot for intervals. */
public final class TimeModule {
    /**
     * Wall time follows the device clock and can jump when that clock is changed.
     */
    public static final Factory wallClockProvider = InstanceFactory.create((Clock) System::currentTimeMillis);
    /**
     * elapsedRealtime only moves forward and keeps counting through deep sleep, so intervals stay
     * correct.
     */
    public static final Factory uptimeClockProvider = InstanceFactory.create((Clock) SystemClock::elapsedRealtime);

    private TimeModule() {
    }
}
