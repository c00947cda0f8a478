package c1;

/** A value of Firebase Analytics' measurement service, read by a(). */
public interface f_2 {
    Object a();
}
