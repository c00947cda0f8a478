package proto.encoding;

import java.io.IOException;

/** Value encoder context of the encoders copy (firebase-encoders' ValueEncoderContext): takes exactly one value. */
public interface ValueEncoderContext {
    ValueEncoderContext addString(String value) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
