/*
 * Delegates with nothing added, so it behaves exactly as MainThreadCheck.assertMainThread does.
 */
package app.util;

import startup.MainThreadCheck;

/** The screens' main-thread check under the name they use: MainThreadCheck.assertMainThread. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void assertMainThread() {
        MainThreadCheck.assertMainThread();
    }
}
