/*
 * Task calls it at most once, on the completing thread, never after cancel or failure.
 */
package async;

/**
 * Called with the result when a Task succeeds.
 */
public interface SuccessListener {
    void onSuccess(Object result);
}
