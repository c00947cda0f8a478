/*
 * A static check on an intent's action string: a null action, or one under neither prefix, gives
 * false.
 */
package callbacks;

import android.content.Intent;

/**
 * Tells the TM dialer's broadcasts (actions under se.solnorio., in its English or Swedish
 * build) from any other intent.
 */
public final class DialerIntents {
    private DialerIntents() {
    }

    public static boolean isSolnoRioIntent(Intent intent) {
        String action = intent.getAction();
        return action != null
                && (action.startsWith("se.solnorio.english.") || action.startsWith("se.solnorio.swedish."));
    }
}
