package compat;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** The copied code's service start: startForeground = androidx's ContextCompat.startForegroundService. */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startForeground(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
