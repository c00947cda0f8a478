package l3;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The copied Kotlin code's empty list: j = emptyList(). */
public final class s_2 {
    public static final List j = CollectionsKt.emptyList();

    private s_2() {
    }
}
