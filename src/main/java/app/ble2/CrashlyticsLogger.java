/*
 * Forwards app log calls to Firebase Crashlytics as breadcrumbs shaped like logcat lines, a level
 * letter, then tag, then message, and records exceptions as non-fatal reports.
 */
package app.ble2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import core.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsLogger implements Logger {

    public final FirebaseCrashlytics crashlytics;

    public CrashlyticsLogger() {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        crashlytics = instance;
    }

    @Override
    public final void logInfo(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        crashlytics.log("I/" + tag + ": " + msg);
    }

    @Override
    public final void logError(String tag, String msg) {
        // Only msg is null-checked here; a null tag is concatenated as the text null.
        Intrinsics.checkNotNullParameter(msg, "msg");
        crashlytics.log("E/" + tag + ": " + msg);
    }

    @Override
    public final void logException(Throwable tr) {
        Intrinsics.checkNotNullParameter(tr, "tr");
        // A fixed warning breadcrumb is logged first, then the throwable itself is recorded.
        crashlytics.log("W/TmNotify:");
        crashlytics.recordException(tr);
    }

    @Override
    public final void logWarning(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        crashlytics.log("W/" + tag + ": " + msg);
    }
}
