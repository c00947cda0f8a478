// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponent (no served package provides Crashlytics):
// the native crash handler that a session is prepared on.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface CrashlyticsNativeComponent {
    void prepareNativeSession(String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData);
}
