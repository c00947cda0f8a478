package l3;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Collection helper of the copied Kotlin code: P = listOf(elements...). */
public final class k_2 {
    private k_2() {
    }

    public static List P(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
