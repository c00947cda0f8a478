package reflection;

/** Marks a callable reference that has no bound receiver (Kotlin's CallableReference.NO_RECEIVER). */
public final class NoReceiver {
    public static final Object NO_RECEIVER = kotlin.jvm.internal.CallableReference.NO_RECEIVER;

    private NoReceiver() {
    }
}
