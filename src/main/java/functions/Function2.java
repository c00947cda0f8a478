package functions;

import lang.Function;

/**
 * Counted as arity 2 by LambdaCasts unless it also implements Arity.
 */
public interface Function2 extends Function {
  Object invoke(Object p1, Object p2);
}
