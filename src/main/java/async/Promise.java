/*
 * Both methods return false when the Task already completed or was cancelled.
 */
package async;

/**
 * The completing side of a Task.
 */
public interface Promise {
    boolean resolve(Object result);

    boolean reject(Exception error);
}
