/*
 * Shared Material interpolators under the names of the platform accelerate and decelerate ones,
 * held only as constants.
 */
package animation;

import android.animation.TimeInterpolator;
import com.google.android.material.animation.AnimationUtils;

/** Material's easing curves, standing in for the platform's accelerate/decelerate interpolators. */
public final class Easings {
    public static final TimeInterpolator accelerateDecelerate = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
    public static final TimeInterpolator accelerate = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
    public static final TimeInterpolator decelerate = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;

    /**
     * The constructor is private, so the class is never instantiated and only its static fields
     * are read.
     */
    private Easings() {
    }
}
