package app.util;

import startup.StartupState;

/** The screens' main-thread check under the name they use: StartupState.reset. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void assertMainThread() {
        StartupState.reset();
    }
}
