package collections;

import kotlin.collections.CollectionsKt;

/** Size helper of the copied Kotlin code: sizeOrDefault = the collection's size, else 10 (collectionSizeOrDefault). */
public final class IterableUtil {
    private IterableUtil() {
    }

    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
