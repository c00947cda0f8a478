/*
 * Holds two callbacks that share the owner, attempt and payload fields. As a SuccessListener it
 * queues a newly received notification list on a NotificationListHandler, sorts the queue by
 * timestamp and starts the next actions. As a critical section it reschedules an upload for an
 * EventContext one attempt later. In both roles attempt is the incoming attempt number.
 */
package scheduling;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.notification.ComparatorAdapter;
import app.notification.NotificationListHandler;
import app.notification.NotificationTimestampComparator;
import app.notification.PendingNotification;

import async.SuccessListener;

import kotlin.collections.CollectionsKt;

import runtime.EventContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class NotifyTask implements SynchronizationGuard.CriticalSection, SuccessListener {
    public final Object owner;
    public final Object payload;
    public final int attempt;

    public NotifyTask(Object owner, int attempt, Object payload) {
        this.owner = owner;
        this.payload = payload;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(Object result) {
        List list = (List) this.payload;
        long currentTimeMillis = System.currentTimeMillis();
        NotificationListHandler handler = (NotificationListHandler) this.owner;
        handler.handler.looperHandler.getLooper().getThread();
        int retry = handler.retryCount;
        int index = 1;
        // Each success raises the handler's counter and stamps the new entry with it, along with
        // the list, the attempt and the current time.
        int newCount = handler.retryCount = retry + 1;
        int attemptNumber = this.attempt;
        PendingNotification pending = new PendingNotification(list, attemptNumber, currentTimeMillis, newCount);
        // Only ordinals 0 and 1 are handled; any other throws NoWhenBranchMatchedException.
        int ordinal = handler.flow.ordinal();
        ArrayList pendingNotifications = handler.pendingNotifications;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            pendingNotifications.add(pending);
            NotificationTimestampComparator comparator = new NotificationTimestampComparator();
            CollectionsKt.sortWith(pendingNotifications, new ComparatorAdapter(comparator));
            // keep only the leading entries that share the first entry's group
            int tag = ((PendingNotification) pendingNotifications.get(0)).group;
            // Starts at 1 because entry 0 defines the group; e.g. groups 5, 5, 3 after sorting
            // leave only the first two entries.
            for (; index < pendingNotifications.size(); index++) {
                if (tag != ((PendingNotification) pendingNotifications.get(index)).group) {
                    pendingNotifications.subList(index, pendingNotifications.size()).clear();
                    break;
                }
            }
        } else {
            // Ordinal 0 keeps every queued entry and only sorts them.
            pendingNotifications.add(pending);
            NotificationTimestampComparator comparator = new NotificationTimestampComparator();
            CollectionsKt.sortWith(pendingNotifications, new ComparatorAdapter(comparator));
        }
        // Runs after the queue is updated, so it sees the new entry.
        handler.loadNextActions();
    }

    @Override
    public Object execute() {
        // Runs when no network is connected (see SendRunnable): the context is scheduled again
        // with the attempt raised by one, e.g. attempt 2 schedules attempt 3.
        int nextAttempt = attempt + 1;
        ((EventUploader) owner).scheduler.schedule((EventContext) payload, nextAttempt, false);
        return null;
    }
}
