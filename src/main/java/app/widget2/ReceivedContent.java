package J;

/** Content offered to a view (androidx ContentInfoCompat), holding its details in a. */
public final class g {
    public final f_2 a;

    public g(f_2 a) {
        this.a = a;
    }
}
