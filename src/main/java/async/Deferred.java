/*
 * Task's cancel ends it without notifying anyone; ChainedTask also cancels the task it follows.
 */
package async;

/**
 * The handle of a result that arrives later. Task is the implementation.
 */
public interface Deferred {
    void cancel();
}
