// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponentDeferredProxy (no served package
// provides Crashlytics): a prepared native session is handed on once the native component arrives.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import app.callback.ValueProvider;

/**
 * Prepares at once; Firebase's own proxy waits until the component is available.
 */
public final class CrashlyticsNativeComponentDeferredProxy {
    private CrashlyticsNativeComponentDeferredProxy() {
    }

    /** Prepares the session on the component that the provider now holds. */
    public static void prepareNativeSession(String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData, ValueProvider provider) {
        ((CrashlyticsNativeComponent) provider.get()).prepareNativeSession(sessionId, generator, startedAtSeconds, sessionData);
    }
}
