package functions;

/** A one-argument function of the copied Kotlin code: l(x) calls it. */
public interface l_2 extends kotlin.Function<Object> {
    Object l(Object p1);
}
