/*
 * Holds the listeners of one task and drains them when notified; polling removes each listener
 * before it is called.
 */
package tasks;

import java.util.ArrayDeque;

/** The listeners of one TaskImpl; each is told once, when the task completes. */
public final class CompletionQueue {
    private final Object lock = new Object();
    private ArrayDeque<OnCompleteListener> queue;
    private boolean flushing;

    public void add(OnCompleteListener listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    /** Tells every queued listener; a listener added while flushing is told in the same pass. */
    public void notifyCompletion(Task task) {
        synchronized (lock) {
            // Returns when nothing was ever queued or when another call is already draining; that
            // drain picks up anything added in the meantime.
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            OnCompleteListener next;
            synchronized (lock) {
                next = queue.poll();
                if (next == null) {
                    flushing = false;
                    return;
                }
            }
            // Called outside the lock, so a listener can add more listeners or notify again
            // without deadlocking.
            next.onComplete(task);
        }
    }
}
