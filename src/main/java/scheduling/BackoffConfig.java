/*
 * An immutable pair of delays compared by value, so two configs with the same numbers are equal
 * and hash alike.
 */
package scheduling;

/** Upload retry timing of one priority (transport-runtime's SchedulerConfig.ConfigValue): first delay and longest delay, in ms. */
public final class BackoffConfig {
    public final long baseDelay;
    public final long maxDelay;

    public BackoffConfig(long baseDelay, long maxDelay) {
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BackoffConfig && ((BackoffConfig) other).baseDelay == baseDelay && ((BackoffConfig) other).maxDelay == maxDelay;
    }

    @Override
    public int hashCode() {
        // Combines both longs so that equal configs always share a hash: baseDelay 1000 and
        // maxDelay 60000 give 1000 * 31 + 60000 = 91000.
        return Long.hashCode(baseDelay) * 31 + Long.hashCode(maxDelay);
    }

    @Override
    public String toString() {
        return "BackoffConfig{baseDelay=" + baseDelay + ", maxDelay=" + maxDelay + "}";
    }
}
