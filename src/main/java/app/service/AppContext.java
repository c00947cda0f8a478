/*
 * Wraps a Context and an optional notification. openReader prefers a file in the app's files
 * directory over the bundled asset of the same name, so a copy written there overrides the shipped
 * one. Both sources are decoded as UTF-8 and buffered. The caller owns the returned reader and
 * must close it.
 */
package app.service;

import android.app.Notification;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The application's context for the DI module, with the ongoing notification that the BLE service
 * shows while it runs (null when built only to read files), and the reader of the JSON
 * configuration files.
 */
public final class AppContext {
    public final Context context;
    public final Notification notification;

    public AppContext(Context context, Notification notification) {
        this.context = context;
        this.notification = notification;
    }

    public AppContext(Context context) {
        this(context, null);
    }

    /**
     * Opens the named configuration file: the copy in the app's files directory when there is
     * one, else the copy shipped in the assets. Returns null when neither can be opened.
     */
    public final Reader openReader(String fileName) {
        // fileName is resolved against getFilesDir, and the same name is used as the asset path.
        File file = new File(context.getFilesDir(), fileName);
        try {
            // isFile is false for a missing path and for a directory, and both fall back to the
            // asset.
            if (file.isFile()) {
                return new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            }
            return new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing asset also lands here, since FileNotFoundException is an IOException, so
            // callers must check for null.
            return null;
        }
    }
}
