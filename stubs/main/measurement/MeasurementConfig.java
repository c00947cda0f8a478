package measurement;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics' measurement configuration (which no served package holds): the configuration of the app's measurement service.
 */
public final class MeasurementConfig {
    public final Context context;

    public MeasurementConfig(Context context) {
        this.context = context;
    }
}
