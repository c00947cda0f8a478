package reflection;

/** Kotlin's null checks under the copy's short names: e = checkNotNullParameter, d = checkNotNullExpressionValue, a = areEqual. */
public final class h {
    private h() {
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void d(Object value, String expression) {
        Checks.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Checks.areEqual(first, second);
    }
}
