/*
 * Guards the PackageManager call with an API 26 check because isInstantApp only exists from
 * Android O; older devices always report false.
 */
package app.startup;

import android.content.Context;
import android.os.Build;

/** Whether this app runs as an instant app (Play-services InstantApps); never before API 26. */
public final class InstantAppCheck {
    private InstantAppCheck() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
