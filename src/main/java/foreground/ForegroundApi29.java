/*
 * Moves a service to the foreground on API 29 to 33, masking the service-type bits before the
 * platform call.
 */
package foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * startForeground with a service type, API 29 to 33: only the types that API 29 knows (the low
 * byte) are passed on; 0 and -1 (manifest types) go through as they are.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public final class ForegroundApi29 {
    private ForegroundApi29() {
    }

    public static void start(Service service, int id, Notification notification, int foregroundServiceType) {
        // These two values pass untouched because masking would change them, for example -1 & 255
        // gives 255.
        if (foregroundServiceType == 0 || foregroundServiceType == -1) {
            service.startForeground(id, notification, foregroundServiceType);
        } else {
            // Example: a mask of 0x101 becomes 0x001, since only bits 0 to 7 survive & 255.
            service.startForeground(id, notification, foregroundServiceType & 255);
        }
    }
}
