/*
 * Lambda base with a fixed arity whose toString prints the first interface the concrete class
 * declares, minus the 21-character kotlin.jvm.functions. prefix, so
 * kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> prints as
 * Function1<java.lang.String, kotlin.Unit>.
 */
package reflection;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class LambdaBase implements Arity, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String text = getClass().getGenericInterfaces()[0].toString();
        if (text.startsWith("kotlin.jvm.functions.")) {
            text = text.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(text, "renderLambdaToString(...)");
        return text;
    }
}
