/*
 * Drives one auto-scroll as a self-reposting frame callback. On the first frame after activation
 * it starts the ScrollState clock. Each frame checks whether the scroll is finished or the list
 * can no longer move, and if so clears scrolling and stops reposting. Otherwise it cancels the
 * user's pending touch once, computes this frame's distance and scrolls the list vertically. It
 * then posts itself again. kind is stored but not read.
 */
package app.widget2;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * One auto-scroll step of a ListViewAutoScroller (androidx AutoScrollHelper's ScrollAnimationRunnable):
 * scrolls the list by the distance due and posts itself for the next frame until the scroll ends.
 */
public final class ScrollAnimationRunnable implements Runnable {
    public final int kind;
    public final ListViewAutoScroller scroller;

    public ScrollAnimationRunnable(int kind, ListViewAutoScroller scroller) {
        this.kind = kind;
        this.scroller = scroller;
    }

    @Override
    public void run() {
        ListViewAutoScroller autoScroller = scroller;
        // Clearing scrolling from outside ends the chain on the next frame, because this run
        // returns before reposting.
        if (!autoScroller.scrolling) {
            return;
        }
        ScrollState state = autoScroller.scrollState;
        // active marks the first frame after the scroller was armed; starting the state here
        // resets the ramp and step clock, so the first delta counts from now.
        if (autoScroller.active) {
            autoScroller.active = false;
            state.start();
        }
        // Either condition ends the scroll for good: scrolling is cleared and the runnable is not
        // reposted.
        if (state.isFinished() || !autoScroller.canScroll()) {
            autoScroller.scrolling = false;
            return;
        }
        if (autoScroller.down) {
            // The list stops treating the touch as its own once it scrolls by itself.
            autoScroller.down = false;
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
            autoScroller.view.onTouchEvent(cancel);
            cancel.recycle();
        }
        // Only deltaY is used: the list is scrolled vertically, and deltaX, though computed, is
        // ignored here.
        state.computeDelta();
        autoScroller.listView.scrollListBy(state.deltaY);
        // Posting on the next animation frame repeats the step about once per frame until the
        // checks above end it.
        autoScroller.view.postOnAnimation(this);
    }
}
