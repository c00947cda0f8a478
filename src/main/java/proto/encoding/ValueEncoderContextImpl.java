package proto.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * One-shot context. ProtobufEncoder resets encoded, field and skipDefault before each value
 * encoder call, and the write lands in that encoder's current field.
 */
public final class ValueEncoderContextImpl implements ValueEncoderContext {

    public boolean encoded = false;
    public boolean skipDefault = false;
    public FieldDescriptor field;
    public final ProtobufEncoder encoder;

    public ValueEncoderContextImpl(ProtobufEncoder protobufEncoder) {
        this.encoder = protobufEncoder;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext addString(String str) throws IOException {
        // A second write within the same call throws, so a field gets at most one value.
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
        this.encoder.writeObject(this.field, str, this.skipDefault);
        return this;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext addBoolean(boolean z) throws IOException {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
        this.encoder.writeInt(this.field, z ? 1 : 0, this.skipDefault);
        return this;
    }
}
