package proto.encoding;

import java.io.IOException;

/** Encoder of the encoders copy (firebase-encoders' Encoder): writes one value into a value context. */
public interface Encoder {
    void encode(Object value, ValueEncoderContext context) throws IOException;
}
