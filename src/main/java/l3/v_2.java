package l3;

import java.util.Arrays;
import java.util.Map;

import k3.c_2;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Map helper of the copied Kotlin code: S = mapOf(pairs...), keeping the pairs' order. */
public final class v_2 {
    private v_2() {
    }

    public static Map S(c_2... pairs) {
        return MapsKt.mapOf(Arrays.stream(pairs).map(pair -> new Pair(pair.a, pair.b)).toArray(Pair[]::new));
    }
}
