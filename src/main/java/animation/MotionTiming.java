/*
 * Value holder for one property's animation timing, with equality and hashing over all five
 * fields.
 */
package animation;

import android.animation.TimeInterpolator;

/** The timing of one animated property: delay, duration, easing and repeats (Material's MotionTiming). */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof MotionTiming)) {
            return false;
        }
        MotionTiming timing = (MotionTiming) other;
        // Interpolators are compared by class only, so two instances of one interpolator class
        // with different settings count as equal; hashCode uses the class hash to match that.
        return delay == timing.delay && duration == timing.duration && repeatCount == timing.repeatCount
                && repeatMode == timing.repeatMode && interpolator.getClass() == timing.interpolator.getClass();
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low 32 bits, as Long.hashCode
        // does, and the fields are then combined by repeated multiply-by-31.
        return (((((int) (delay ^ (delay >>> 32))) * 31 + (int) (duration ^ (duration >>> 32))) * 31
                + interpolator.getClass().hashCode()) * 31 + repeatCount) * 31 + repeatMode;
    }
}
