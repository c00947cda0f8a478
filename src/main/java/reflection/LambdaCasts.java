/*
 * Checks at run time that a value can serve as a Kotlin function of a given arity, and otherwise
 * throws a ClassCastException naming kotlin.jvm.functions.FunctionN, its stack trace passed to
 * Checks.sanitizeStackTrace under this class's name.
 */
package reflection;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import kotlin.jvm.functions.Function4;

import kotlin.Function;

public abstract class LambdaCasts {
    /**
     * Accepts null or a Function whose arity equals arity. Arity takes precedence over the interface
     * checks, and unknown Functions count as -1.
     */
    public static void checkFunctionArity(int arity, Object value) {
        if (value == null) {
            return;
        }
        // A plain Function1 checked against arity 2 counts as 1 and throws with target Function2,
        // while an Arity reporting 2 passes even if it also implements Function1.
        if (!(value instanceof Function) || (value instanceof Arity ? ((Arity) value).getArity() : value instanceof Function0 ? 0 : value instanceof Function1 ? 1 : value instanceof Function2 ? 2 : value instanceof Function3 ? 3 : value instanceof Function4 ? 4 : -1) != arity) {
            throwClassCast(value, "kotlin.jvm.functions.Function".concat(String.valueOf(arity)));
            // Never reached, as throwClassCast always throws; it only ends the branch.
            throw null;
        }
    }

    public static void throwClassCast(Object value, String typeName) {
        String name;
        if (value == null) {
            name = "null";
        } else {
            name = value.getClass().getName();
        }
        String message = name.concat(" cannot be cast to ".concat(typeName));
        ClassCastException exception = new ClassCastException(message);
        Checks.sanitizeStackTrace(exception, LambdaCasts.class.getName());
        throw exception;
    }
}
