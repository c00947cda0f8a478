package compat;

import java.util.WeakHashMap;

/** ViewCompat's static state: the property animators held per view. */
public final class ViewCompatTags {
    public static final WeakHashMap viewProperties = new WeakHashMap();

    private ViewCompatTags() {
    }
}
