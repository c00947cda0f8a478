/*
 * Function reporting its own arity, which LambdaCasts trusts over any interface.
 */
package reflection;

import kotlin.Function;

public interface Arity extends Function {
    int getArity();
}
