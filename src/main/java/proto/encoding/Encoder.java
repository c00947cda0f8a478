package R1;

import java.io.IOException;

/** Encoder of the encoders copy (firebase-encoders' Encoder): writes one value into a value context. */
public interface b_2 {
    void encode(Object value, g context) throws IOException;
}
