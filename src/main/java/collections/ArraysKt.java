package collections;

/** The copied code's array helper: indexOf = Kotlin's ArraysKt.indexOf (-1 when absent). */
public final class ArraysKt {
    private ArraysKt() {
    }

    public static int indexOf(Object[] array, Object element) {
        return kotlin.collections.ArraysKt.indexOf(array, element);
    }
}
