package Q0;

/** Argument checks (Play-services Preconditions): g fails at once on a null value. */
public final class m_2 {
    private m_2() {
    }

    public static <T> T g(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
