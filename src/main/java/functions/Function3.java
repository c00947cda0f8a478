/*
 * Kotlin Function taking a Receiver and two values, counted as arity 3.
 */
package functions;

import receiver.Receiver;

import kotlin.Function;

public interface Function3 extends Function {
  Object invoke(Receiver thisRef, Object p2, Object p3);
}
