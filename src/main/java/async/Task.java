/*
 * Keeps one outcome behind the task's lock. complete() is the single path for results and
 * exceptions. It records the outcome, takes the waiting listeners out under the lock and calls the
 * matching set outside it. cancel() marks completion and drops listeners without calling them. The
 * add methods either queue a listener or, once the task is complete, call it at once on the adding
 * thread when the outcome matches. onSuccessTask chains tasks by registering a DatabaseTask built
 * from the continuation and the returned ChainedTask as the success listener, and a ChainForwarder
 * as the failure listener.
 */
package async;

import java.util.ArrayList;

import scheduling.DatabaseTask;

/**
 * The app's promise. It completes once (with a result, an exception, or by being cancelled) and
 * then calls its listeners on the completing thread. Listeners added after completion are called
 * at once. A cancelled Task calls no listener. Many callers use other names for the same
 * operations, so each has several spellings.
 */
public class Task implements Subscription, Promise {
    /**
     * Emptied by the first completion or by cancel, so each listener is called at most once.
     */
    private final ArrayList<SuccessListener> successListeners = new ArrayList<>();
    private final ArrayList<FailureListener> failureListeners = new ArrayList<>();
    /**
     * Set by the first completion of any kind, cancel included; once true, no other outcome is
     * accepted.
     */
    private boolean complete;
    /**
     * Implies complete; tells a cancelled task apart from one that completed with a null result.
     */
    private boolean cancelled;
    private Object result;
    private Exception exception;

    public Task() {
    }

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        // A task completed with setResult(null) counts as successful, with a null result.
        return complete && !cancelled && exception == null;
    }

    public final synchronized boolean isCanceled() {
        return cancelled;
    }

    public final synchronized Object getResult() {
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    /**
     * Returns false when the task already completed or was cancelled, leaving the first outcome in
     * place. Listeners are copied and cleared under the lock but called after it, so a listener
     * may add listeners or complete other tasks without this task's lock held.
     */
    private boolean complete(Object value, Exception error) {
        ArrayList<SuccessListener> successes;
        ArrayList<FailureListener> failures;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            successes = new ArrayList<>(successListeners);
            failures = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        // A non-null error selects the failure listeners; setException never passes null, so every
        // failure reaches them.
        if (error == null) {
            for (SuccessListener listener : successes) {
                listener.onSuccess(value);
            }
        } else {
            for (FailureListener listener : failures) {
                listener.onFailure(error);
            }
        }
        return true;
    }

    public final boolean setResult(Object value) {
        return complete(value, null);
    }

    public final boolean succeed(Object value) {
        return complete(value, null);
    }

    @Override
    public final boolean resolve(Object value) {
        return complete(value, null);
    }

    public final boolean setException(Exception error) {
        // A null error becomes a plain Exception; passing null on would send the task to its
        // success listeners with getException returning null.
        return complete(null, error != null ? error : new Exception());
    }

    public final boolean setError(Exception error) {
        return setException(error);
    }

    public final boolean fail(Exception error) {
        return setException(error);
    }

    @Override
    public final boolean reject(Exception error) {
        return setException(error);
    }

    /**
     * Completes the task without calling any listener; later results are ignored.
     */
    @Override
    public void cancel() {
        // Result and exception stay null, so isSuccessful is false and getResult returns null; a
        // later setResult or setException returns false.
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            cancelled = true;
            successListeners.clear();
            failureListeners.clear();
        }
    }

    public final Task addSuccessListener(SuccessListener listener) {
        boolean callNow;
        Object value;
        synchronized (this) {
            // callNow is true only once complete; a cancelled or failed task returns before it is
            // used, so the listener runs only on success. Example: after setResult(5), adding a
            // listener calls it with 5 right here on the caller's thread.
            callNow = complete;
            value = result;
            if (!complete) {
                successListeners.add(listener);
            } else if (cancelled || exception != null) {
                return this;
            }
        }
        // Called outside the lock, as in complete(), so the listener may call back into this task.
        if (callNow) {
            listener.onSuccess(value);
        }
        return this;
    }

    public final Task addFailureListener(FailureListener listener) {
        boolean callNow;
        Exception error;
        synchronized (this) {
            // Mirrors addSuccessListener: on a completed task the listener runs only if the task
            // failed, never after success or cancel.
            callNow = complete;
            error = exception;
            if (!complete) {
                failureListeners.add(listener);
            } else if (cancelled || exception == null) {
                return this;
            }
        }
        if (callNow) {
            listener.onFailure(error);
        }
        return this;
    }

    public final Task addOnSuccessListener(SuccessListener listener) {
        return addSuccessListener(listener);
    }

    public final Task addOnFailureListener(FailureListener listener) {
        return addFailureListener(listener);
    }

    public final Task onSuccess(SuccessListener listener) {
        return addSuccessListener(listener);
    }

    public final Task onFailure(FailureListener listener) {
        return addFailureListener(listener);
    }

    public final Task setSuccessListener(SuccessListener listener) {
        return addSuccessListener(listener);
    }

    public final Task setFailureListener(FailureListener listener) {
        return addFailureListener(listener);
    }

    /**
     * Adds the listener for success, and for failure too when it is also a FailureListener.
     */
    public final Task enqueue(SuccessListener listener) {
        addSuccessListener(listener);
        // A listener implementing both interfaces is registered in both lists, but complete()
        // notifies only one list, so it still hears exactly one outcome.
        if (listener instanceof FailureListener) {
            addFailureListener((FailureListener) listener);
        }
        return this;
    }

    public final Task addListener(SuccessListener listener) {
        return enqueue(listener);
    }

    /**
     * On success the continuation returns the next Task; the returned ChainedTask settles with
     * that Task's outcome. A failure of this Task is passed straight on.
     */
    public final ChainedTask onSuccessTask(TaskContinuation continuation) {
        ChainedTask holder = new ChainedTask();
        // Only one of these two listeners ever runs, because complete() notifies either the
        // success list or the failure list.
        addSuccessListener(new DatabaseTask(continuation, 10, holder));
        // A failure of this task skips the continuation and settles the holder with the same
        // exception.
        addFailureListener(new ChainForwarder(holder));
        return holder;
    }
}
