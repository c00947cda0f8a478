/*
 * Trims a throwable's stack trace in place and returns the same throwable, so the caller can throw
 * the result directly.
 */
package reflection;

import java.util.Arrays;

/** Stack trace clean-up of the cast checks (Kotlin's Intrinsics.sanitizeStackTrace, which Kotlin keeps to its own package). */
public final class Checks {
    private Checks() {
    }

    /** Drops the stack frames up to the last one of the named class, so the trace starts at the caller. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stack = throwable.getStackTrace();
        // Stays -1 when no frame matches, so the copy starts at 0 and the trace is kept whole;
        // with frames [X, Drop, Drop, Caller] it ends at 2, leaving only [Caller].
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (classNameToDrop.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }
}
