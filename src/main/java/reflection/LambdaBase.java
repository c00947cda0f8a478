package reflection;

import java.io.Serializable;

public abstract class LambdaBase implements Arity, Serializable {
    public final int arity;

    public LambdaBase(int i4) {
        this.arity = i4;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        ReflectionFactory.factory.getClass();
        // Takes the first generic interface; a class with none throws
        // ArrayIndexOutOfBoundsException. Removes the 21-character prefix, so
        // kotlin.jvm.functions.Function1<A, B> becomes Function1<A, B>.
        String obj = getClass().getGenericInterfaces()[0].toString();
        if (obj.startsWith("kotlin.jvm.functions.")) {
            obj = obj.substring(21);
        }
        Checks.checkNotNullExpressionValue(obj, "renderLambdaToString(...)");
        return obj;
    }
}
