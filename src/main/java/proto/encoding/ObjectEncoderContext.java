/*
 * Each add method returns a context, so calls can be chained, for example addObject(a,
 * x).addInt(b, 1).
 */
package proto.encoding;

import java.io.IOException;

/** Object encoder context, as firebase-encoders' ObjectEncoderContext: each call adds one field. */
public interface ObjectEncoderContext {
    ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext addDouble(FieldDescriptor field, double value) throws IOException;
}
