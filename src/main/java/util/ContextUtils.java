/*
 * Returns the application context of the given context, or the context itself when
 * getApplicationContext gives null.
 */
package util;

import android.content.Context;

/** Context helpers of the firebase-common copy (app/consent). */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The application context, or the given context where it has none (as in a test context). */
    public static Context getApplicationContext(Context context) {
        Context application = context.getApplicationContext();
        // This never returns null for a non-null argument, because the fallback is the argument
        // itself.
        return application != null ? application : context;
    }
}
