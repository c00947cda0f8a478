/*
 * Tracks one auto-scroll's timing and speed. start resets the clock and ramp. computeValue maps a
 * time to a ramp position, which rises during ramp-up and continues after a stop request until it
 * reaches 1. computeDelta turns the ramp into a speed factor that peaks at ramp 0.5 and falls to 0
 * at 1. It multiplies that factor by the time since the last step and the velocity to give the
 * pixels for this frame.
 */
package app.widget2;

import android.view.animation.AnimationUtils;

/**
 * Time and speed of one auto-scroll (androidx AutoScrollHelper's ClampedScroller). The speed ramps
 * up over rampDuration after start(); after a stop request (lastTime set) it ramps down over
 * clampedElapsed ms from the value reached at the stop.
 */
public final class ScrollState {
    public long startTime;
    /** The time of the stop request, -1 while none. */
    public long lastTime;
    /** The time of the last scroll step, 0 before start(). */
    public long stopTime;
    public int rampDuration;
    public int maxDuration;
    /** The ramp-down time actually used: the time spent scrolling, at most maxDuration. */
    public int clampedElapsed;
    /** The ramp value at the stop request. */
    public float value;
    public float velocityX;
    public float velocityY;
    public int deltaX;
    public int deltaY;

    public void start() {
        startTime = AnimationUtils.currentAnimationTimeMillis();
        lastTime = -1L;
        stopTime = startTime;
        // Reset to 0.5 so a stop request before any new value is set continues from the middle of
        // the ramp.
        value = 0.5F;
        deltaX = 0;
        deltaY = 0;
    }

    public boolean isFinished() {
        // False while no stop was requested; for example, with lastTime 1000 and clampedElapsed
        // 300, it turns true once the time passes 1300.
        return lastTime > 0L && AnimationUtils.currentAnimationTimeMillis() > lastTime + clampedElapsed;
    }

    /** 0 before start, rising to 0.5 over the ramp-up; after a stop it runs on from 1 - value up to 1. */
    public float computeValue(long time) {
        if (time < startTime) {
            return 0.0F;
        }
        if (lastTime < 0L || time < lastTime) {
            // Example: rampDuration 500 and 250 ms after start gives 0.5 × 0.5 = 0.25; from 500 ms
            // on it stays at 0.5.
            return 0.5F * ListViewAutoScroller.clamp((time - startTime) / (float) rampDuration, 0.0F, 1.0F);
        }
        // Example: value 0.5 and half of clampedElapsed after the stop gives 0.5 + 0.5 × 0.5 =
        // 0.75; at the full time it reaches 1.
        return (1.0F - value) + value * ListViewAutoScroller.clamp((time - lastTime) / (float) clampedElapsed, 0.0F, 1.0F);
    }

    /** The distance to scroll since the last step: elapsed time times speed, shaped by the ramp. */
    public void computeDelta() {
        long now = AnimationUtils.currentAnimationTimeMillis();
        float ramp = computeValue(now);
        // A parabola that is 0 at ramp 0 and 1 and peaks at 1 at ramp 0.5. For example, ramp 0.25
        // or 0.75 gives 0.75.
        float scale = -4.0F * ramp * ramp + 4.0F * ramp;
        // Advancing stopTime here makes each call measure only the time since the previous step.
        // Example: 16 ms, scale 1 and velocityY 0.5 give deltaY 8; the cast truncates toward zero.
        long elapsed = now - stopTime;
        stopTime = now;
        deltaX = (int) (elapsed * scale * velocityX);
        deltaY = (int) (elapsed * scale * velocityY);
    }
}
