package x3;

/** Kotlin's parameter null check under the copied code's short name: e = checkNotNullParameter. */
public final class h {
    private h() {
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
