/*
 * Receives the outcome of scheduled work: set for a value, setException for a failure.
 */
package futures;

/** Completes a scheduled future with its work's result or error (firebase-common's DelegatingScheduledFuture.Completer). */
public interface Completer {
    void set(Object value);

    void setException(Throwable error);
}
