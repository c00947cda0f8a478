package k3;

/** A key and its value, as the copied Kotlin code pairs them (Kotlin's Pair). */
public final class c_2 {
    public final Object a;
    public final Object b;

    public c_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
