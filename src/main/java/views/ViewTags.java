/*
 * Holds one process-wide map from views to tag objects; with weak keys, an entry goes once nothing
 * else references its view.
 */
package views;

import android.view.View;

import java.util.WeakHashMap;

/**
 * The per-view tag map that androidx's ViewCompat keeps for its views (the copied accessibility
 * code only touches it, which loads the class before a host action is forwarded to the view).
 */
public final class ViewTags {
    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    private ViewTags() {
    }
}
