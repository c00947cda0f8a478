/*
 * Two static lookups on a Context: the preferred language, and whether the notification listener
 * is allowed.
 */
package helpers;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public final class Helpers {
    private Helpers() {
    }

    /**
     * The language code ("en", "sv") of the first locale of the context's configuration.
     */
    public static String systemLanguage(Context context) {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        // Falls back to the JVM default locale when the configuration gives no first locale.
        return (locale != null ? locale : Locale.getDefault()).getLanguage();
    }

    /**
     * True when the user has given this app's notification listener access to notifications.
     */
    public static boolean isNotificationAccessGranted(Context context) {
        // Matches by package name, so any enabled listener service of this package counts as
        // granted.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
