package async;

import android.util.Log;

import java.util.ArrayList;

import core.Logger;

/**
 * The app's one static list of log sinks. Callers read it under many names; all of them are the
 * same list. Messages go to logcat and to every registered core.Logger.
 */
public final class Listeners {
    public static final ArrayList<Object> list = new ArrayList<>();
    public static final ArrayList<Object> registered = list;
    public static final ArrayList<Object> all = list;
    public static final ArrayList<Object> listeners = list;
    public static final ArrayList<Object> entries = list;
    public static final ArrayList<Object> loggers = list;
    public static final ArrayList<Object> items = list;

    private Listeners() {
    }

    public static ArrayList<Object> getItems() {
        return list;
    }

    private static Logger[] sinks() {
        ArrayList<Logger> sinks = new ArrayList<>();
        synchronized (list) {
            for (Object item : list) {
                if (item instanceof Logger) {
                    sinks.add((Logger) item);
                }
            }
        }
        return sinks.toArray(new Logger[0]);
    }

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

    public static void logException(Throwable tr) {
        for (Logger logger : sinks()) {
            logger.logException(tr);
        }
    }
}
