// Stand-in for Firebase Analytics, an analytics service that no served package provides.
// It carries only the member the app calls: one instance per process; it records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /**
     * Ignores context; Firebase's own uses it for setup.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
