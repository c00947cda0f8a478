/*
 * Scrolls a ListView automatically while a touch stays near its top or bottom edge. onTouch turns
 * the touch position into per-axis velocities with computeAxisVelocity and stores them in the
 * shared ScrollState. If the list can move vertically, it starts a ScrollAnimationRunnable, either
 * at once or after the tap timeout. Up and cancel events call runAnimation to update the state's
 * timing. The active, scrolling and needsReset flags coordinate these steps, and nothing happens
 * until enabled is set true.
 */
package app.widget2;



import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;


public final class ListViewAutoScroller implements View.OnTouchListener {
  /**
   * Read once in the static initializer and used as the delay before scrolling starts on a fresh
   * touch.
   */
  public static final int tapTimeout;
  public final int edgeType;
  public final AccelerateInterpolator interpolator;
  public ScrollAnimationRunnable scrollRunnable;
  public boolean enabled;
  public boolean needsReset;
  public final View view;
  public final ScrollState scrollState;
  public boolean active;
  public boolean down;
  public boolean scrolling;
  /**
   * Every per-axis array uses index 0 for x and index 1 for y.
   */
  public final float[] edgeRatio;
  public final float[] maxEdgeDistance;
  public final float[] acceleration;
  public final float[] minVelocity;
  public final float[] maxVelocity;
  public final int delayMs;
  public final ListView listView;

  public ListViewAutoScroller(ListView listView) {
    AccelerateInterpolator interpolator = new AccelerateInterpolator();
    this.interpolator = interpolator;
    this.edgeRatio = new float[] {0.0F, 0.0F};
    this.maxEdgeDistance = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
    this.acceleration = new float[] {0.0F, 0.0F};
    this.minVelocity = new float[] {0.0F, 0.0F};
    this.maxVelocity = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
    this.view = listView;
    ScrollState scrollState = new ScrollState();
    scrollState.startTime = Long.MIN_VALUE;
    scrollState.lastTime = -1L;
    scrollState.stopTime = 0L;
    this.scrollState = scrollState;
    float density = Resources.getSystem().getDisplayMetrics().density;
    // Velocities are density-scaled pixels per millisecond. At density 2.0 the maximum is
    // (int)3150.5 / 1000 = 3.15 and the minimum is (int)630.5 / 1000 = 0.63.
    float horizontalVelocity = (int) (density * 1575.0F + 0.5F) / 1000.0F;
    maxVelocity[0] = horizontalVelocity;
    maxVelocity[1] = horizontalVelocity;
    float horizontalMin = (int) (density * 315.0F + 0.5F) / 1000.0F;
    minVelocity[0] = horizontalMin;
    minVelocity[1] = horizontalMin;
    // Edge type 1 lets a touch past the start edge, at a negative coordinate, count at full
    // strength while scrolling is on; see computeEdgeScale.
    edgeType = 1;
    maxEdgeDistance[0] = Float.MAX_VALUE;
    maxEdgeDistance[1] = Float.MAX_VALUE;
    // The edge zone is 20% of the view size on each axis, with no absolute cap because
    // maxEdgeDistance stays at Float.MAX_VALUE.
    edgeRatio[0] = 0.2F;
    edgeRatio[1] = 0.2F;
    acceleration[0] = 0.001F;
    acceleration[1] = 0.001F;
    delayMs = tapTimeout;
    // runAnimation clamps the elapsed animation time to maxDuration, here 500 ms.
    scrollState.rampDuration = 500;
    scrollState.maxDuration = 500;
    this.listView = listView;
  }

  /**
   * Returns max when value exceeds max, and min when value is below min. NaN fails both
   * comparisons and passes through unchanged.
   */
  public static float clamp(float value, float min, float max) {
    if (value > max) return max;
    if (value < min) return min;
    return value;
  }

  /**
   * Example on axis 1 with coordinate 10, size 500 and viewSize 500. The zone is 100 and the near
   * scale is 0.9, so the direction is -0.9. The interpolator squares it to -0.81, the target is
   * 0.5, and 0.405 is raised to minVelocity, giving -0.63 at density 2.
   */
  public final float computeAxisVelocity(int axis, float coordinate, float size, float viewSize) {
    float bounded = clamp(edgeRatio[axis] * size, 0.0F, maxEdgeDistance[axis]);
    // Closeness to the near edge and to the far edge are scored separately. Their difference is
    // negative near the start edge and positive near the end edge.
    float relativeCoordinate = computeEdgeScale(coordinate, bounded);
    float relativeOppositeCoordinate = computeEdgeScale(size - coordinate, bounded);
    float scrollDirection = relativeOppositeCoordinate - relativeCoordinate;
    float clampedDirection;
    if (scrollDirection < 0.0F) {
      scrollDirection = -interpolator.getInterpolation(-scrollDirection);
      clampedDirection = clamp(scrollDirection, -1.0F, 1.0F);
    } else if (scrollDirection > 0.0F) {
      scrollDirection = interpolator.getInterpolation(scrollDirection);
      clampedDirection = clamp(scrollDirection, -1.0F, 1.0F);
    } else {
      clampedDirection = 0.0F;
    }
    float accelerationValue = acceleration[axis];

    // A touch outside both edge zones returns 0 here, so it never receives the minimum velocity.
    if (clampedDirection == 0.0F) return 0.0F;
    float minValue = minVelocity[axis];
    float maxValue = maxVelocity[axis];
    float targetVelocity = accelerationValue * viewSize;
    // The magnitude is clamped into the range [min, max] and then the sign is restored.
    if (clampedDirection > 0.0F) {
      return clamp(clampedDirection * targetVelocity, minValue, maxValue);
    } else {
      return -clamp(-clampedDirection * targetVelocity, minValue, maxValue);
    }
  }

  /**
   * Inside the zone the scale falls linearly from 1 at the edge to 0 at the zone boundary; for
   * example, coordinate 25 with edge 100 gives 0.75. A zero edge returns 0 without dividing. Edge
   * type 2 grows past the edge instead, so coordinate -50 with edge 100 gives 0.5.
   */
  public final float computeEdgeScale(float coordinate, float edge) {
    float scale;
    if (edge == 0.0F) {
      scale = 0.0F;
    } else {
      int edgeType = this.edgeType;
      scale = 0.0F;
      if (edgeType == 0 || edgeType == 1) {
        if (coordinate < edge) {
          if (coordinate >= 0.0F) {
            scale = 1.0F - coordinate / edge;
          } else if (scrolling && edgeType == 1) {
            scale = 1.0F;
          }
        }
      } else {
        if (edgeType == 2 && coordinate < 0.0F) {
          scale = coordinate / -edge;
        }
      }
    }
    return scale;
  }

  /**
   * While active is set, this only clears scrolling. Otherwise it clamps the time since startTime
   * into [0, maxDuration]; for example, startTime 1000, now 1800 and maxDuration 500 give 500. It
   * then recomputes the state's value and stamps lastTime.
   */
  public final void runAnimation() {
    if (active) {
      scrolling = false;
      return;
    }
    ScrollState state = this.scrollState;
    long now = AnimationUtils.currentAnimationTimeMillis();
    int clamped = (int) (now - state.startTime);
    int duration = state.maxDuration;
    if (clamped > duration) {
      clamped = duration;
    } else if (clamped < 0) {
      clamped = 0;
    }
    state.clampedElapsed = clamped;
    state.value = state.computeValue(now);
    state.lastTime = now;
  }

  /**
   * Only the vertical velocity counts. Downward, the list can scroll if items follow the visible
   * ones or the last child's bottom extends past the list height. Upward, it can scroll if the
   * first visible position is above 0 or the first child's top is above the list. An empty list
   * returns false.
   */
  public final boolean canScroll() {
    ScrollState state = this.scrollState;
    float velocity = state.velocityY;
    float av = Math.abs(velocity);
    // velocity / |velocity| yields ±1. For zero velocity it is 0/0 = NaN, which casts to 0, so nothing scrolls.
    int dir = (int)(velocity / av);
    if (dir != 0) {
      ListView list = this.listView;
      int itemCount = list.getCount();
      if (itemCount != 0) {
        int childCount = list.getChildCount();
        int firstPos = list.getFirstVisiblePosition();
        boolean can = false;
        if (dir > 0) {
            if (firstPos + childCount < itemCount || list.getChildAt(childCount - 1).getBottom() > list.getHeight()) can = true;
        } else if (dir < 0) {
            if (firstPos > 0 || list.getChildAt(0).getTop() < 0) can = true;
        }
        return can;
      }
    }
    return false;
  }

  /**
   * Always returns false so the list still handles the event itself. Down and move events compute
   * velocities, up and cancel call runAnimation, and every other action is ignored.
   */
  @Override public final boolean onTouch(View view, MotionEvent event) {
    ScrollAnimationRunnable scrollStep;
    if (!enabled) return false;
    int action = event.getActionMasked();
    if (action != MotionEvent.ACTION_DOWN) {
      if (action != MotionEvent.ACTION_UP) {
        if (action != MotionEvent.ACTION_MOVE) {
          if (action != MotionEvent.ACTION_CANCEL) return false;
          runAnimation();
          return false;
        }
      } else {
        runAnimation();
        return false;
      }
    } else {
      // A new gesture clears needsReset so its first scroll start waits for the delay.
      needsReset = false;
      down = true;
    }
    float xRel = event.getX();
    float width = view.getWidth();
    View nextView = this.view;
    // The touched view's size sets the edge zones, and the scroller's view size scales the speed.
    float relX = computeAxisVelocity(0, xRel, width, nextView.getWidth());
    float relY = computeAxisVelocity(1, event.getY(), view.getHeight(), nextView.getHeight());
    ScrollState state = scrollState;
    state.velocityX = relX;
    state.velocityY = relY;
    // The scrolling flag blocks a restart until runAnimation clears it. The runnable is created
    // lazily and reused across gestures.
    if (!scrolling && canScroll()) {
      if (scrollRunnable == null) scrollRunnable = new ScrollAnimationRunnable(1, this);
      scrolling = true;
      active = true;
      int delay;
      // A fresh touch waits for the configured delay before scrolling starts
      if (!needsReset && (delay = delayMs) > 0) {
        scrollStep = scrollRunnable;
        nextView.postOnAnimationDelayed(scrollStep, delay);
      } else {
        scrollRunnable.run();
      }
      // After the first start in a gesture, later restarts run immediately until the next down
      // event.
      needsReset = true;
    }
    return false;
  }

  static {
    // The tap timeout is in milliseconds and is read when the class loads.
    tapTimeout = ViewConfiguration.getTapTimeout();
  }
}
