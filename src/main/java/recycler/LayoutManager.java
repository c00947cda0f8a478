/*
 * Wraps a RecyclerView layout manager so that the scrollbar code only needs the child count and a
 * child view's position.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView layout manager as the scrollbar code reads it: child count and a child's adapter position. */
public final class LayoutManager {
    public final RecyclerView.LayoutManager manager;

    public LayoutManager(RecyclerView.LayoutManager manager) {
        this.manager = manager;
    }

    public int getChildCount() {
        return manager.getChildCount();
    }

    /**
     * Works only on a RecyclerView child, because layout params of any other kind fail the cast
     * with ClassCastException.
     */
    public static int getPosition(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
