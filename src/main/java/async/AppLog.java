/*
 * Writes every message to logcat at the matching level and then to each core.Logger found in the
 * shared list. The list is read through a snapshot taken under its lock, so the sinks are called
 * without holding that lock. logException writes only to the sinks, with no logcat line.
 */
package async;

import android.util.Log;

import java.util.ArrayList;

import core.Logger;

/**
 * The app's one static list of log sinks. Messages go to logcat and to every registered
 * core.Logger.
 */
public final class AppLog {
    /**
     * Holds Objects, so entries that are not core.Logger may be added; sinks() skips them.
     */
    public static final ArrayList<Object> loggers = new ArrayList<>();

    private AppLog() {
    }

    /**
     * Copies the Logger entries while holding the list's monitor, so the logging loops run on the
     * copy and a logger's own work does not run with the list locked.
     */
    private static Logger[] sinks() {
        ArrayList<Logger> sinks = new ArrayList<>();
        synchronized (loggers) {
            for (Object item : loggers) {
                if (item instanceof Logger) {
                    sinks.add((Logger) item);
                }
            }
        }
        return sinks.toArray(new Logger[0]);
    }

    /**
     * Same as logInfo: logcat at info level plus every sink.
     */
    public static void log(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
        for (Logger logger : sinks()) {
            logger.logInfo(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
        for (Logger logger : sinks()) {
            logger.logInfo(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
        for (Logger logger : sinks()) {
            logger.logWarning(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
        for (Logger logger : sinks()) {
            logger.logError(tag, msg);
        }
    }

    /**
     * Goes only to the sinks; with no Logger registered, the exception is not recorded anywhere.
     */
    public static void logException(Throwable tr) {
        for (Logger logger : sinks()) {
            logger.logException(tr);
        }
    }
}
