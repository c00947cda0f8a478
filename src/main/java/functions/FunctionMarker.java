/*
 * Adds nothing to Function; LambdaCasts counts bare implementers as arity -1.
 */
package functions;

import kotlin.Function;

public interface FunctionMarker extends Function {
}
