package R1;

import java.util.Map;

/** Field descriptor of the encoders copy (firebase-encoders' FieldDescriptor): a name and its annotation properties. */
public final class c_2 {
    public final String a;
    public final Map b;

    public c_2(String name, Map properties) {
        this.a = name;
        this.b = properties;
    }
}
