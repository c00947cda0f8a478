package functions;

/**
 * Counted as arity 2 by LambdaCasts unless it also implements Arity. It is Kotlin's Function2, so
 * an implementer can be passed wherever kotlin.jvm.functions.Function2 is taken.
 */
public interface Function2 extends kotlin.jvm.functions.Function2 {
  Object invoke(Object p1, Object p2);
}
