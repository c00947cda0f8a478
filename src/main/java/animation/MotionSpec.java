/*
 * Turns an animator resource or a list of ObjectAnimators into two maps keyed by property name:
 * one of PropertyValuesHolder arrays and one of MotionTiming records. fromResource inflates the
 * resource and hands its animators to fromAnimators, which does all the extraction. Equality,
 * hashing and toString look only at the timings map.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
  /**
   * Maps property name to MotionTiming; a later animator with the same property name replaces the
   * earlier entry.
   */
  public final SimpleArrayMap timings = new SimpleArrayMap();
  /**
   * Maps property name to that animator's PropertyValuesHolder array and is filled alongside
   * timings.
   */
  public final SimpleArrayMap propertyValues = new SimpleArrayMap();

  public static MotionSpec fromResource(Context context, int id) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      if (animator instanceof AnimatorSet) {
        // Only the set's direct children are used. A nested AnimatorSet is not an ObjectAnimator,
        // so fromAnimators throws and the catch below turns that into null.
        return fromAnimators(((AnimatorSet) animator).getChildAnimations());
      }

      if (animator != null) {
        ArrayList<Animator> animators = new ArrayList<Animator>();
        animators.add(animator);
        return fromAnimators(animators);
      }
    } catch (Exception e) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
    }

    // Reached when inflation fails or yields null, so callers get null rather than an empty spec.
    return null;
  }

  public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
    MotionSpec motionSpec = new MotionSpec();
    int count = animators.size();
    for (int i = 0; i < count; i++) {
      Animator animator = animators.get(i);
      // Any other Animator subclass aborts the whole conversion instead of being skipped.
      if (!(animator instanceof ObjectAnimator)) {
        throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      }

      ObjectAnimator objectAnimator = (ObjectAnimator) animator;
      String propertyName = objectAnimator.getPropertyName();
      PropertyValuesHolder[] values = objectAnimator.getValues();
      motionSpec.propertyValues.put(propertyName, values);
      String propertyNameCopy = objectAnimator.getPropertyName();
      long delay = objectAnimator.getStartDelay();
      long duration = objectAnimator.getDuration();
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
      // A missing interpolator is treated like AccelerateDecelerateInterpolator. The three
      // platform types map to Easings fields, and any other interpolator is kept as it is.
      if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
        interpolator = Easings.accelerateDecelerate;
      } else if (interpolator instanceof AccelerateInterpolator) {
        interpolator = Easings.accelerate;
      } else if (interpolator instanceof DecelerateInterpolator) {
        interpolator = Easings.decelerate;
      }

      MotionTiming timing = new MotionTiming();
      timing.repeatCount = 0;
      timing.repeatMode = 1;
      timing.delay = delay;
      timing.duration = duration;
      timing.interpolator = interpolator;
      timing.repeatCount = objectAnimator.getRepeatCount();
      timing.repeatMode = objectAnimator.getRepeatMode();

      // Uses the same property name as propertyValues, so both maps end up with the same keys.
      motionSpec.timings.put(propertyNameCopy, timing);
    }

    return motionSpec;
  }

  @Override public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MotionSpec)) return false;

    MotionSpec motionSpec = (MotionSpec) o;

    // propertyValues is not compared, so two specs with equal timings but different values are
    // equal; hashCode follows the same rule.
    return timings.equals(motionSpec.timings);
  }

  @Override public final int hashCode() {
    return timings.hashCode();
  }

  @Override public final String toString() {
    return "\n" + MotionSpec.class.getName() + "{"
        + Integer.toHexString(System.identityHashCode(this))
        + " timings: "
        + timings
        + "}\n";
  }
}
