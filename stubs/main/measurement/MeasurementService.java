package measurement;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics' measurement service (which no served package holds): one instance per process, made on first use, holding the configuration.
 */
public final class MeasurementService {
    private static volatile MeasurementService instance;

    public final MeasurementConfig config;

    private MeasurementService(Context context) {
        this.config = new MeasurementConfig(context);
    }

    public static MeasurementService getInstance(Context context, Object initParams, Long initTime) {
        if (instance == null) {
            synchronized (MeasurementService.class) {
                if (instance == null) {
                    instance = new MeasurementService(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Fails when a component of the service was not made. */
    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
