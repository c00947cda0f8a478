/*
 * One callback per severity plus one for thrown errors, and logException gets no tag, only the
 * Throwable.
 */
package core;

/**
 * A log sink; instances added to async.AppLog receive every message.
 */
public interface Logger {
    void logInfo(String tag, String msg);

    void logError(String tag, String msg);

    void logWarning(String tag, String msg);

    void logException(Throwable tr);
}
