package app.notification;

import functions.Function2;
import reflection.Checks;

/**
 * Orders pending notifications by group, then by arrival (seq). For example, group 100 seq 3
 * against group 200 seq 1 gives -1.
 */
public final class NotificationTimestampComparator implements Function2 {
    public NotificationTimestampComparator() {
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // casting
        PendingNotification el1 = (PendingNotification) obj1;
        PendingNotification el2 = (PendingNotification) obj2;

        Checks.checkNotNullParameter(el1, "el1");
        Checks.checkNotNullParameter(el2, "el2");

        // comparison
        return Integer.valueOf(Long.compare(el1.group * 1000000L + el1.seq, el2.group * 1000000L + el2.seq));
    }
}
