// Stand-in for Firebase Crashlytics' StaticSessionData (no served package provides Crashlytics):
// the fixed facts about the app, OS and device that a native crash session records.
package com.google.firebase.crashlytics.internal.model;

public final class StaticSessionData {
    public final String appIdentifier;
    public final String osVersion;
    public final String deviceModel;

    public StaticSessionData(String appIdentifier, String osVersion, String deviceModel) {
        this.appIdentifier = appIdentifier;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
    }
}
