/*
 * Single-method contract for writing one value; it may throw IOException from the context.
 */
package proto.encoding;

import java.io.IOException;

/** Encoder, as firebase-encoders' Encoder: writes one value into a value context. */
public interface Encoder {
    void encode(Object value, ValueEncoderContext context) throws IOException;
}
