/*
 * Static helpers that build and quiet a notification channel. Callers create the channel with
 * create, then apply configureBadge and configureDefaults before registering it, because a
 * channel's settings are fixed once it is registered. The class needs API 26, where
 * NotificationChannel exists.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * The channel of the BLE service's ongoing notification: low importance, no badge, no sound,
 * vibration or light.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public static NotificationChannel create(String id) {
        return new NotificationChannel(id, "TMAlert", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void configureDefaults(NotificationChannel channel) {
        // Passing null for both the sound and its audio attributes makes the channel silent.
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.enableLights(false);
    }
}
