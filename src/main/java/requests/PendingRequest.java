/*
 * Tracks system requests that wait for an answer in the activity callbacks, each keyed by a
 * request code from 1 to 65535. The constructor takes the next free code and registers the request
 * in a shared map. Success, failure or cancel unregisters it, so findRequest returns null for a
 * request that is already settled.
 */
package requests;

import android.app.Dialog;

import java.util.HashMap;

import async.FailureListener;
import async.SuccessListener;
import async.Task;

/**
 * A request to the system whose answer comes back to the activity (onRequestPermissionsResult or
 * onActivityResult) under requestCode. Each request registers itself under a new code until it is
 * settled or cancelled, so the activity finds it again with findRequest.
 */
public class PendingRequest extends Task {
    /**
     * Shared by all instances; every access synchronizes on this map itself.
     */
    private static final HashMap<Integer, PendingRequest> pending = new HashMap<>();
    private static int lastCode;

    /**
     * FragmentActivity accepts only request codes in the lower 16 bits.
     */
    public final int requestCode;

    /**
     * The dialog shown while the request waits for the user, if any.
     */
    public Dialog dialog;

    public PendingRequest() {
        synchronized (pending) {
            int code = lastCode;
            do {
                // Steps to the next code and wraps after 65535: from 65535, 65535 % 65535 + 1
                // gives 1, so 0 is never used, and codes still held are skipped.
                code = code % 0xffff + 1;
            } while (pending.containsKey(code));
            lastCode = code;
            requestCode = code;
            pending.put(code, this);
        }
        addSuccessListener(new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                unregister();
            }
        });
        addFailureListener(new FailureListener() {
            @Override
            public void onFailure(Object error) {
                unregister();
            }
        });
    }

    public static PendingRequest findRequest(int requestCode) {
        synchronized (pending) {
            return pending.get(requestCode);
        }
    }

    /**
     * Settles the request with a result.
     */
    public final boolean complete(Object result) {
        return succeed(result);
    }

    @Override
    public void cancel() {
        unregister();
        super.cancel();
    }

    private void unregister() {
        synchronized (pending) {
            // Removes the entry only if it still maps to this request, so a later unregister of
            // this one, such as a cancel after success, cannot remove a newer request that has
            // taken over the code.
            if (pending.get(requestCode) == this) {
                pending.remove(requestCode);
            }
        }
    }
}
