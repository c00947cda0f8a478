/*
 * Task calls it at most once, on the completing thread, never after cancel.
 */
package async;

/**
 * Called with the exception when a Task fails.
 */
public interface FailureListener {
    void onFailure(Object error);
}
