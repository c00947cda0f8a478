/*
 * Wraps one event as a Runnable so it can be posted; run forwards the context and event type to
 * EventReceiver.dispatch, and kind is stored but never read by run.
 */
package runnables;

import android.content.Context;

import app.event.EventType;
import app.receiver.EventReceiver;

/**
 * Hands an event raised off the main thread to the device manager, the same way the broadcast
 * receivers do. kind is the number the poster gives it (6 for a posted app notification).
 */
public final class PostNotificationTask implements Runnable {
    public final Context context;
    public final int kind;
    public final EventType eventType;

    public PostNotificationTask(Context context, int kind, EventType eventType) {
        this.context = context;
        this.kind = kind;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        EventReceiver.dispatch(context, eventType);
    }
}
