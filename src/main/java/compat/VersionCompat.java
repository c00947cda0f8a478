package compat;

import android.os.Build;

/** The platform's API level. */
public final class VersionCompat {
    private VersionCompat() {
    }

    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }
}
