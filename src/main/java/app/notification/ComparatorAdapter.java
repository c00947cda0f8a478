/*
 * Lets a two-argument function that returns a Number, such as NotificationTimestampComparator, act
 * as a Comparator by unboxing its result to an int.
 */
package app.notification;

import java.util.Comparator;

import functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorAdapter implements Comparator {
    public final Function2 function;

    public ComparatorAdapter(NotificationTimestampComparator function) {
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function2 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(first, second)).intValue();
    }
}
