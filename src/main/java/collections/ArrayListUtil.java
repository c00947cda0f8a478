package collections;

import java.util.Arrays;
import java.util.List;

/** A growable array of values with its used size (as androidx's SparseArrayCompat keeps them), fixed lists, and a list's last index. */
public final class ArrayListUtil {
    public int size;
    public Object[] values = new Object[10];

    /** A fixed-size list of the given items, in order. */
    public static List asList(Object... items) {
        return Arrays.asList(items);
    }

    /** The index of the list's last element, -1 when empty (Kotlin's lastIndex). */
    public static int lastIndex(List list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
