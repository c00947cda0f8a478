/*
 * continueWith builds the next step from a result; handle casts that step to Task, and the cast
 * throws if it is not one.
 */
package async;

/**
 * Success continuation used by Task.onSuccessTask: it receives the result and returns the next Task,
 * whose outcome settles the chained task.
 */
public interface TaskContinuation {
    Deferred continueWith(Object result);

    default Task handle(Object result) {
        return (Task) continueWith(result);
    }
}
