package async;

/**
 * Success continuation used by Task.onError: it receives the result and returns the next Task,
 * whose outcome settles the chained task.
 */
public interface ErrorListener {
    Deferred continueWith(Object result);

    default Task handle(Object result) {
        return (Task) continueWith(result);
    }
}
