/*
 * Lets a ValueEncoder write exactly one string or boolean for a field: ProtobufEncoder sets field
 * and skipDefault and clears encoded before each call, and the value goes through the same
 * writeObject or writeInt rules.
 */
package proto.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContextImpl implements ValueEncoderContext {

    public boolean encoded = false;
    public boolean skipDefault = false;
    public FieldDescriptor field;
    public final ProtobufEncoder encoder;

    public ValueEncoderContextImpl(ProtobufEncoder encoder) {
        this.encoder = encoder;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext addString(String value) throws IOException {
        // A second add in the same call throws, so a value encoder cannot emit two values under
        // one field.
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
        this.encoder.writeObject(this.field, value, this.skipDefault);
        return this;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext addBoolean(boolean value) throws IOException {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
        // The boolean becomes 1 or 0, so false is dropped when skipDefault is set.
        this.encoder.writeInt(this.field, value ? 1 : 0, this.skipDefault);
        return this;
    }
}
