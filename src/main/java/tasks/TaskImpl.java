/*
 * Implements a one-shot task: its state changes under lock, and the call that completes it then
 * drains the CompletionQueue outside the lock. Continuations are listeners added to this task;
 * each completes a new TaskImpl that is returned to the caller, so chains form from the returned
 * task. Exactly one of setResult, setException or a successful setCanceled takes effect.
 */
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/** The concrete task of the Tasks copy: completes once (result, exception or cancel), then tells its listeners. */
public final class TaskImpl extends Task {
    public final Object lock = new Object();
    public final CompletionQueue notifier = new CompletionQueue();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    @Override
    public TaskImpl continueWith(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        addListener(new ContinuationDispatcher(executor, continuation, next, 0));
        return next;
    }

    @Override
    public TaskImpl continueWithTask(Executor executor, SuccessContinuation continuation) {
        TaskImpl next = new TaskImpl();
        // next is completed later from the task that the continuation returns, when the
        // registration runs as kind 23 of ContinuationRunnable.
        addListener(new ListenerRegistration(executor, continuation, next));
        return next;
    }

    /** Queues the listener, and tells it at once when this task is already complete. */
    public void addListener(OnCompleteListener listener) {
        // Queued before the completeness check so that a completion racing in between is not lost:
        // either setResult drains the new listener, or this call sees complete and drains it.
        notifier.add(listener);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        notifier.notifyCompletion(this);
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Throws when the task is not complete, was canceled or failed. */
    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                // Wraps the failure in a RuntimeException; ContinuationRunnable unwraps exactly
                // this shape back to the original exception.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                // A second completion throws here, unlike in setCanceled, which just returns
                // false.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        // Notified outside the lock, so listeners can read this task's state without blocking.
        notifier.notifyCompletion(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        notifier.notifyCompletion(this);
    }

    /** Returns false when the task was already complete. */
    public boolean setCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        notifier.notifyCompletion(this);
        return true;
    }
}
