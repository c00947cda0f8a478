/*
 * Moves a service to the foreground on API 34 and later, passing the service-type mask unchanged.
 */
package foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * startForeground with a service type, API 34 and later, where every type must be passed.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
public final class ForegroundApi34 {
    private ForegroundApi34() {
    }

    public static void start(Service service, int id, Notification notification, int foregroundServiceType) {
        // Unlike ForegroundApi29 there is no masking, so type bits above the low byte reach the
        // system.
        service.startForeground(id, notification, foregroundServiceType);
    }
}
