package W0;

/** Kotlin's exception helpers: a adds suppressed to exception. */
public final class g {
    private g() {
    }

    public static void a(Throwable exception, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(exception, suppressed);
    }
}
