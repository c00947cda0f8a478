package notificationaccess;

import android.content.Context;

import helpers.Helpers;

/** Whether this app may read notifications, under the name the screens use: Helpers.isNotificationAccessGranted. */
public final class NotificationAccessChecker {
    private NotificationAccessChecker() {
    }

    public static boolean isGranted(Context context) {
        return Helpers.isNotificationAccessGranted(context);
    }
}
