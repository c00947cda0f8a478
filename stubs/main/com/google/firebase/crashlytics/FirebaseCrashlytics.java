// Stand-in for Firebase Crashlytics, a crash-reporting service that no served package provides.
// It carries only the members the app calls; breadcrumbs and non-fatal exceptions go to the
// Android log while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private volatile boolean collectionEnabled = true;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * Kept only in memory, starting true; Firebase's own persists this setting across app runs.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w(TAG, "non-fatal", throwable);
        }
    }
}
