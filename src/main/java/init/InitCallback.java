package init;

import java.util.Collections;
import java.util.List;

/** Single-element lists of this copy (Kotlin's listOf(element)). */
public final class InitCallback {
    private InitCallback() {
    }

    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }
}
