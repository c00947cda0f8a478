/*
 * Receives the outcome of each characteristic write started by
 * NotificationListHandler.sendNextAction and moves the list forward. On success it sends the next
 * record, or after the last one waits the handler's maxDelay and then loads the next list. On
 * failure it drops the list at once and loads the next.
 */
package app.notification;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import spec.NotificationRecord;
import async.FailureListener;
import async.AppLog;
import async.SuccessListener;
import app.task.HandlerWrapper;

public final class ActionCallback implements SuccessListener, FailureListener {
    public final NotificationListHandler owner;

    public ActionCallback(NotificationListHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Void unused = (Void) result;
        NotificationListHandler handler = this.owner;
        Intrinsics.checkNotNullParameter(handler, "this$0");

        int index = handler.currentIndex;
        NotificationRecord[] actions = handler.actions;
        Intrinsics.checkNotNull(actions);
        // currentIndex is raised before this listener is attached, so equality with the length
        // means the record just written was the last; with 3 records, the third write's success
        // sees index 3.
        if (index == actions.length) {
            // All actions sent: schedule the follow-up after the longest pattern
            long delay = handler.maxDelay;
            // The follow-up waits maxDelay, the longest patternLength in the list.
            // Then the list is done: clear it and start the next one.
            Runnable runnable = () -> { handler.actions = null; handler.loadNextActions(); };
            HandlerWrapper wrapper = handler.handler;
            wrapper.handler.postDelayed(runnable, delay);
        } else {
            handler.sendNextAction();
        }
    }

    @Override
    public void onFailure(Object error) {
        Exception it = (Exception) error;
        NotificationListHandler handler = this.owner;
        Intrinsics.checkNotNullParameter(handler, "this$0");

        if (it != null) {
            it.toString();
            ArrayList entries = AppLog.loggers;
        } else {
            ArrayList entries = AppLog.loggers;
        }

        // loadNextActions returns early while actions is non-null, so clearing it is what lets the
        // next list start.
        handler.actions = null;
        handler.loadNextActions();
    }
}
