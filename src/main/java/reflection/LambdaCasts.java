package reflection;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import lambdas.Function4;

import lang.Function;

public abstract class LambdaCasts {
    /**
     * Accepts null or a Function whose arity equals i4. Arity takes precedence over the interface
     * checks, and unknown Functions count as -1.
     */
    public static void checkFunctionArity(int i4, Object obj) {
        if (obj == null) {
            return;
        }
        if (!(obj instanceof Function) || (obj instanceof Arity ? ((Arity) obj).getArity() : obj instanceof Function0 ? 0 : obj instanceof Function1 ? 1 : obj instanceof Function2 ? 2 : obj instanceof Function3 ? 3 : obj instanceof Function4 ? 4 : -1) != i4) {
            throwClassCast(obj, "kotlin.jvm.functions.Function".concat(String.valueOf(i4)));
            // Never reached, because throwClassCast always throws.
            throw null;
        }
    }

    public static void throwClassCast(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        // For example: "java.lang.String cannot be cast to kotlin.jvm.functions.Function2".
        String concat = name.concat(" cannot be cast to ".concat(str));
        ClassCastException classCastException = new ClassCastException(concat);
        Checks.sanitizeStackTrace(classCastException, LambdaCasts.class.getName());
        throw classCastException;
    }
}
