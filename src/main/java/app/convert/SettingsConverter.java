/*
 * Static entry point with no instances; convert passes both names unchanged to
 * ViewUtils.dispatchNotification.
 */
package app.convert;

import app.io.reader.ViewUtils;

/**
 * Moves the settings of one event of one source from the JSON configuration into the event
 * database (see ViewUtils.dispatchNotification, which does the work).
 */
public final class SettingsConverter {
    private SettingsConverter() {
    }

    public static void convert(String source, String event) {
        ViewUtils.dispatchNotification(source, event);
    }
}
