package l3;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Collection helpers of the copied Kotlin code: Z = takeLast, W = joinToString. */
public final class j_2 {
    private j_2() {
    }

    public static List Z(List list, int n) {
        return CollectionsKt.takeLast(list, n);
    }

    /** mask bit 2 = prefix, 4 = postfix, 8 = limit, 16 = truncated, 32 = transform left at their defaults. */
    public static String W(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
