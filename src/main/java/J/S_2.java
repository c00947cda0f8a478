package J;

import java.util.WeakHashMap;

/** ViewCompat's static state: a holds the property animators per view (touching it loads the class). */
public final class S_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private S_2() {
    }
}
