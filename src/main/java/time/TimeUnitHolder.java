/*
 * Pairs a duration unit with the java.util.concurrent TimeUnit it wraps.
 */
package time;

import java.util.concurrent.TimeUnit;

/** A unit of duration (Kotlin's DurationUnit) backed by its TimeUnit. */
public final class TimeUnitHolder {
    public final TimeUnit unit;

    public TimeUnitHolder(TimeUnit unit) {
        this.unit = unit;
    }
}
