package functions;

import lang.Function;

/**
 * Counted as arity 0 by LambdaCasts unless it also implements Arity.
 */
public interface Function0 extends Function {
  Object invoke();
}
