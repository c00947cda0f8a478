package W0;

/** A Dynamite version policy's choice: a = local version, b = remote version, c = selection. */
public final class c_2 {
    public int a;
    public int b;
    public int c;
}
