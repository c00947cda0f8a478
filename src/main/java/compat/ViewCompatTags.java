package compat;

import java.util.WeakHashMap;

/** ViewCompat's static state under the name the copied code reads (the same map as J.S_2.a). */
public final class ViewCompatTags {
    public static final WeakHashMap viewProperties = J.S_2.a;

    private ViewCompatTags() {
    }
}
