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
        ListViewAutoScroller a = scroller;
        if (!a.scrolling) {
            return;
        }
        ScrollState state = a.scrollState;
        if (a.active) {
            a.active = false;
            state.start();
        }
        if (state.isFinished() || !a.canScroll()) {
            a.scrolling = false;
            return;
        }
        if (a.down) {
            // The list stops treating the touch as its own once it scrolls by itself.
            a.down = false;
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
            a.view.onTouchEvent(cancel);
            cancel.recycle();
        }
        state.computeDelta();
        a.listView.scrollListBy(state.deltaY);
        a.view.postOnAnimation(this);
    }
}
