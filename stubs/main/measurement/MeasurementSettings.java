package c1;

/** A source of Firebase Analytics' measurement settings: b gives the value of key under tag. */
public interface D_2 {
    String b(String tag, String key);
}
