/*
 * Static bridge that lets Java call Kotlin's joinToString with a default mask, in place of the
 * Kotlin-generated default-argument helper.
 */
package app.io.reader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Joins lines as Kotlin's joinToString, with a mask of the arguments left at their defaults. */
public final class LineJoiner {
    private LineJoiner() {
    }

    /** mask bit 2 = prefix, 4 = postfix, 8 = limit, 16 = truncated, 32 = transform left at their defaults. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // limit is fixed at -1 (no limit) and truncated at "...", so mask bits 8 and 16 change
        // nothing. For example, items [a, b], separator ", " and mask 6 give "a, b".
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
