package E0;

/** A protobuf enum value of the encoders copy: written as its number j, not its ordinal. */
public abstract class c_2 {
    public final int j;

    protected c_2(int number) {
        this.j = number;
    }
}
