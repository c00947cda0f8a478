package app.notification;

import functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Orders pending notifications by group, then by arrival (seq). For example, group 100 seq 3
 * against group 200 seq 1 gives -1.
 */
public final class NotificationTimestampComparator implements Function2 {
    public NotificationTimestampComparator() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // casting
        PendingNotification el1 = (PendingNotification) first;
        PendingNotification el2 = (PendingNotification) second;

        Intrinsics.checkNotNullParameter(el1, "el1");
        Intrinsics.checkNotNullParameter(el2, "el2");

        // comparison
        return Integer.valueOf(Long.compare(el1.group * 1000000L + el1.seq, el2.group * 1000000L + el2.seq));
    }
}
