/*
 * Zero-argument Kotlin Function; LambdaCasts counts implementers as arity 0.
 */
package functions;

import kotlin.Function;

public interface Function0 extends Function {
  Object invoke();
}
