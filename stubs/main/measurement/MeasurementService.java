package c1;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics' measurement service (which no served package holds under these
 * names): one instance per process, made on first use, holding the configuration r.
 */
public final class p0_2 {
    private static volatile p0_2 instance;

    public final M_2 r;

    private p0_2(Context context) {
        this.r = new M_2(context);
    }

    public static p0_2 b(Context context, Object initParams, Long initTime) {
        if (instance == null) {
            synchronized (p0_2.class) {
                if (instance == null) {
                    instance = new p0_2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Fails when a component of the service was not made. */
    public static void i(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
