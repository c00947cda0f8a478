package R1;

import java.io.IOException;

/** Object encoder of the encoders copy (firebase-encoders' ObjectEncoder): writes an object's fields into the context. */
public interface d {
    void encode(Object value, e_2 context) throws IOException;
}
