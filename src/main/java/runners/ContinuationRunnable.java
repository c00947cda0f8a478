/*
 * Runs one completion callback of the Tasks copy after its source task has finished, with the
 * behaviour chosen by kind. The continuation kinds compute a value or a task from the source and
 * complete a dependent TaskImpl with it. The listener kinds only call the registered listener. An
 * exception thrown by a continuation goes into the dependent task instead of escaping run, and
 * returned tasks are chained through forward.
 */
package runners;

import tasks.ContinuationDispatcher;
import tasks.TaskImpl;
import tasks.ListenerRegistration;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.SuccessContinuation;
import tasks.Task;
import java.util.concurrent.CancellationException;

/**
 * Runs one listener or continuation of the Tasks copy for a finished task. The owner is a
 * ContinuationDispatcher (kinds 18 continueWith, 19 continuation that returns a task) or a
 * ListenerRegistration (20 complete, 21 failure, 22 success, 23 success continuation).
 */
public final class ContinuationRunnable implements Runnable {
    public final Object owner;
    public final Task task;
    public final int kind;
    public final boolean flag;

    public ContinuationRunnable(Object owner, Task task, int kind, boolean flag) {
        this.owner = owner;
        this.task = task;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
        case 18:
        case 19: {
            ContinuationDispatcher dispatcher = (ContinuationDispatcher) owner;
            // Only continueWith stops early on cancel; kind 19 hands even a canceled task to its
            // continuation.
            if (kind == 18 && task.isCanceled()) {
                dispatcher.task.setCanceled();
                return;
            }
            Object value;
            try {
                value = dispatcher.continuation.then(task);
            } catch (Exception e) {
                // Unwraps a bare RuntimeException around an Exception, which is how
                // TaskImpl.getResult reports a failed task. If the continuation calls getResult on
                // a task that failed with an IOException, the dependent fails with that
                // IOException, not the wrapper.
                dispatcher.task.setException(e.getCause() instanceof Exception && e.getClass() == RuntimeException.class ? (Exception) e.getCause() : e);
                return;
            }
            if (kind == 18) {
                dispatcher.task.setResult(value);
            } else {
                forward((Task) value, dispatcher.task);
            }
            return;
        }
        case 23: {
            ListenerRegistration registration = (ListenerRegistration) owner;
            // For this kind, the registration's listener field holds the dependent task and its
            // lock field holds the success continuation, as TaskImpl.continueWithTask builds it.
            TaskImpl dependent = (TaskImpl) registration.listener;
            Task next;
            try {
                next = ((SuccessContinuation) registration.lock).then(task.getResult());
            } catch (CancellationException e) {
                dependent.setCanceled();
                return;
            } catch (Exception e) {
                dependent.setException(e.getCause() instanceof Exception && e.getClass() == RuntimeException.class ? (Exception) e.getCause() : e);
                return;
            }
            forward(next, dependent);
            return;
        }
        default: {
            ListenerRegistration registration = (ListenerRegistration) owner;
            Object listener;
            // Read under the registration's lock; when the field is null, no listener is called.
            synchronized (registration.lock) {
                listener = registration.listener;
            }
            if (kind == 20 && listener instanceof OnCompleteListener) {
                ((OnCompleteListener) listener).onComplete(task);
            } else if (kind == 21 && listener != null) {
                ((OnFailureListener) listener).onFailure(task.getException());
            } else if (kind == 22 && listener != null) {
                ((OnSuccessListener) listener).onSuccess(task.getResult());
            }
        }
        }
    }

    /** Completes the dependent task with the outcome of the task a continuation returned. */
    private static void forward(Task next, TaskImpl dependent) {
        // A null task fails the dependent with a NullPointerException instead of throwing from
        // run.
        if (next == null) {
            dependent.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        ((TaskImpl) next).addListener(done -> {
            // Cancel is tested first because a canceled task has no exception and its getResult
            // throws.
            if (done.isCanceled()) {
                dependent.setCanceled();
            } else if (done.getException() != null) {
                dependent.setException(done.getException());
            } else {
                dependent.setResult(done.getResult());
            }
        });
    }
}
