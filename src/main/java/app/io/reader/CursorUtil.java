/*
 * Static-only utility: the private constructor blocks instances, and shouldSkip passes the context
 * on unchanged and adds no logic of its own.
 */
package app.io.reader;

import android.content.Context;

import helpers.LocalizationUtil;

/** The device list's check under the name it uses: shouldSkip = LocalizationUtil.isLocalizationEnabled. */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static boolean shouldSkip(Context context) {
        return LocalizationUtil.isLocalizationEnabled(context);
    }
}
