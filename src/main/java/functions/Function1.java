/*
 * One-argument Kotlin Function; LambdaCasts counts implementers as arity 1.
 */
package functions;

import kotlin.Function;

public interface Function1 extends Function {
  Object invoke(Object p1);
}
