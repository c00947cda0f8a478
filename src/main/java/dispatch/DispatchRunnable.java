/*
 * run copies the listener out under registration.lock and calls it after the lock is released, so
 * the callback never runs while holding that lock.
 */
package dispatch;

import tasks.ListenerRegistration;
import tasks.OnCanceledListener;

/** Runs a registered listener of the Tasks copy on its executor; kind 12 tells a cancel listener. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final ListenerRegistration registration;

    public DispatchRunnable(int kind, ListenerRegistration registration) {
        this.kind = kind;
        this.registration = registration;
    }

    @Override
    public void run() {
        OnCanceledListener listener;
        synchronized (registration.lock) {
            listener = (OnCanceledListener) registration.listener;
        }
        // A null listener is skipped, and any kind other than 12 does nothing.
        if (kind == 12 && listener != null) {
            listener.onCanceled();
        }
    }
}
