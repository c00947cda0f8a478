/*
 * Single-method contract for encoding whole objects, implemented for example by
 * DefaultObjectEncoder.
 */
package proto.encoding;

import java.io.IOException;

/** Object encoder, as firebase-encoders' ObjectEncoder: writes an object's fields into the context. */
public interface ObjectEncoder {
    void encode(Object value, ObjectEncoderContext context) throws IOException;
}
