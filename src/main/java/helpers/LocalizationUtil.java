/*
 * Reads the system location switch through the platform location service.
 */
package helpers;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public final class LocalizationUtil {
    private LocalizationUtil() {
    }

    /**
     * True when location (the system location switch) is on.
     */
    public static boolean isLocalizationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null manager, when the service cannot be had, counts as location off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }
}
