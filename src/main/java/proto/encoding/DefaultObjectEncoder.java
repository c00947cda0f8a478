/*
 * Encodes objects for the protobuf encoder, with the behaviour chosen by the kind set at
 * construction.
 */
package proto.encoding;

import com.google.firebase.encoders.EncodingException;
import java.io.IOException;
import java.util.Map;

/** Object encoders of the protobuf encoder: kind 1 writes a map entry (key under tag 1, value under tag 2), kind 2 is the fallback, which has no encoder. */
public final class DefaultObjectEncoder implements ObjectEncoder {
    public final int kind;

    public DefaultObjectEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) throws IOException {
        if (kind == 1) {
            // The value must be a Map.Entry; any other type fails the cast.
            Map.Entry entry = (Map.Entry) value;
            context.addObject(ProtobufEncoder.KEY_DESCRIPTOR, entry.getKey());
            context.addObject(ProtobufEncoder.VALUE_DESCRIPTOR, entry.getValue());
            return;
        }
        // Every kind other than 1 ends here, with the value's class named in the error.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
