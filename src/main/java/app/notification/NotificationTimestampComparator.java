package app.notification;

import functions.Function2;
import reflection.Checks;

/**
 * Orders notifications by time in microseconds. For example, 2 s 500000 µs against 1 s 0 µs gives
 * 1500000.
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
        return Integer.valueOf((el1.seconds * 1000000 + el1.micros - (el2.seconds * 1000000 + el2.micros)));
    }
}
