/*
 * Holds the clock and a per-Priority map of backoff settings, and turns them into the delay before
 * the next upload attempt. computeDelay needs a BackoffConfig in values for every priority it is
 * given. equals and hashCode both use the two fields, and the constructor rejects null for either.
 */
package scheduling;

import java.util.Map;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    // Exponential backoff per priority, never below the time left and never above the configured maximum.
    public final long computeDelay(Priority priority, long targetTime, int attempt) {
        // Time left until targetTime; it serves as the lower bound of the result and may be
        // negative.
        long minDelay = targetTime - this.clock.getTime();
        BackoffConfig config = (BackoffConfig) values.get(priority);
        long baseDelay = config.baseDelay;
        int exponent = attempt - 1;
        // The logarithm's base is at least 2.
        long base = baseDelay > 1L ? baseDelay : 2L;
        // E.g. baseDelay 1000 at attempt 3: exponent 2 and logFactor = ln 10000 / ln 2000 ≈ 1.21,
        // so the raw delay is 9 × 1000 × 1.21 ≈ 10905. It is then raised to minDelay if that is
        // larger and capped at maxDelay.
        double logFactor = Math.max(1.0, Math.log(10000.0) / Math.log(base * exponent));
        return Math.min(Math.max((long) (Math.pow(3.0, exponent) * baseDelay * logFactor), minDelay), config.maxDelay);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (other instanceof SchedulerConfig) {
            SchedulerConfig config = (SchedulerConfig) other;
            Clock clock = config.clock;
            // Equal only when both the clock and the value map are equal.
            return !this.clock.equals(clock) || !values.equals(config.values) ? false : equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the clock and map hashes, so configs that are equal by equals hash alike.
        return (clock.hashCode() ^ 0xf4243) * 1000003 ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
