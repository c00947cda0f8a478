/*
 * Reads the JSON documents of the notification configuration and hands them to the loaders
 * inherited from NotificationConfigLoader. Each read method takes a Reader that the caller has
 * opened. A null reader means the file is absent, and readConfig, readSettings and readVersion
 * then load nothing. readVersion parses its document with Gson only to log the version it
 * describes and to report whether it could.
 */
package app.config;

import app.service.AppContext;

import async.AppLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solnorio.wearables.tmnotifications.config.file.NotificationConfigLoader;
import com.solnorio.wearables.tmnotify.config.file.TmNotifyJsonConfig;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * The notification configuration as read from its JSON files, each opened through fileReader
 * (the user's copy in the files directory, else the copy shipped in the assets). Load order:
 * readConfig (indicators and pattern types), readSettings (patterns), readUserSettings (user
 * notifications), since each loader resolves names against the maps the earlier ones filled.
 */
public final class FileJsonConfig extends NotificationConfigLoader {
    public final AppContext fileReader;
    /** Holds both the "indicator" and the "device_notification_pattern_type" arrays. */
    public final String configFile = "tmnotifications_config.json";
    /** Holds the "device_notification_pattern" array. */
    public final String settingsFile = "tmnotifications_settings.json";
    /** Holds the "user_notification" array. */
    public final String userSettingsFile = "user_notification.json";
    public final String baseVersionFile = "tmnotifications_version.json";
    public final String versionFile = "tmnotify_version.json";

    public FileJsonConfig(AppContext fileReader) {
        this.fileReader = fileReader;
    }

    /**
     * The document is read once and parsed twice, once for each of its two arrays. A null reader
     * (no such file) loads nothing.
     */
    public final void readConfig(Reader reader) {
        if (reader == null) {
            return;
        }
        // A Reader can be consumed only once, so the text is buffered into a String and each
        // loader gets its own StringReader starting at position zero. Passing the same reader
        // twice would leave the second loader at end of input.
        String document = readAll(reader);
        loadIndicators(new StringReader(document));
        loadPatternTypes(new StringReader(document));
    }

    public final void readSettings(Reader reader) {
        if (reader == null) {
            return;
        }
        // The reader goes straight to the loader without buffering, because only one loader reads
        // it.
        loadPatterns(reader);
    }

    public final boolean readUserSettings(Reader reader) {
        // There is no null check here: a null reader goes to loadUserNotifications as is, and its
        // result is returned.
        return loadUserNotifications(reader);
    }

    /**
     * Returns true when a version document (major and minor) was read, false when there is no
     * file or it does not parse.
     */
    public final boolean readVersion(Reader reader) {
        if (reader == null) {
            return false;
        }
        TmNotifyJsonConfig.VersionConf versionConf;
        try {
            // Gson returns null rather than throwing when the reader holds no JSON at all, and the
            // null check below turns that into false. JsonSyntaxException and JsonIOException both
            // extend JsonParseException, so both are caught.
            versionConf = new Gson().fromJson(reader, TmNotifyJsonConfig.VersionConf.class);
        } catch (JsonParseException e) {
            AppLog.log("TmNotificationsConfig", "version not readable: " + e.getMessage());
            return false;
        }
        if (versionConf == null) {
            return false;
        }
        AppLog.log("TmNotificationsConfig", "version(" + versionConf.createConfigurationVersion() + ")");
        return true;
    }

    private static String readAll(Reader reader) {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[4096];
        try {
            // Copies in chunks of up to 4096 characters until read returns -1. For example, 10000
            // characters take reads of 4096, 4096 and 1808.
            for (int count; (count = reader.read(buffer)) != -1; ) {
                writer.write(buffer, 0, count);
            }
            reader.close();
        } catch (IOException e) {
            // On a read error the text gathered so far is returned, possibly empty, so the loaders
            // see a truncated document.
            AppLog.logWarning("TmNotificationsConfig", "read failed: " + e);
        }
        return writer.toString();
    }
}
