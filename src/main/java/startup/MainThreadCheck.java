/*
 * Guards main-thread-only code by comparing the current thread with the main looper's thread.
 */
package startup;

import android.os.Looper;

/**
 * Called before the main-thread-only state (pending requests, fragments) is touched.
 */
public final class MainThreadCheck {
    private MainThreadCheck() {
    }

    /**
     * Throws when called off the main thread.
     */
    public static void assertMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            // The message names the offending thread; for example, it ends in "not
            // pool-1-thread-1".
            throw new IllegalStateException("Must be called on the main thread, not " + Thread.currentThread().getName());
        }
    }
}
