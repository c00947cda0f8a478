package proto.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtoEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes each field in protobuf wire format: a varint key of (tag << 3 | wire type), then the
 * payload.
 */
public final class ProtobufEncoder implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final DefaultObjectEncoder MAP_ENTRY_ENCODER;
    public final Map objectEncoders;
    public final ObjectEncoder fallbackEncoder;
    public OutputStream out;
    public final Map valueEncoders;
    public final ValueEncoderContextImpl valueContext = new ValueEncoderContextImpl(this);

    static {
        // A map entry is encoded as a nested message with the key under tag 1 and the value under
        // tag 2.
        ProtobufConfig keyConfig = new ProtobufConfig(1);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(Protobuf.class, keyConfig);
        KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        ProtobufConfig valueConfig = new ProtobufConfig(2);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(Protobuf.class, valueConfig);
        VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        MAP_ENTRY_ENCODER = new DefaultObjectEncoder(1);
    }

    public ProtobufEncoder(ByteArrayOutputStream byteArrayOutputStream, Map map, Map map2, ObjectEncoder objectEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * Throws EncodingException when the descriptor carries no Protobuf entry.
     */
    public static int getTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufConfig) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * z means skip the default, so 0.0 is omitted only when z is set; -0.0 compares equal and is
     * omitted too. Wire type 1: with tag 3 the key byte is 0x19, followed by 8 little-endian
     * bytes.
     */
    public final void writeDouble(FieldDescriptor fieldDescriptor, double d, boolean z) throws IOException {
        if (!z || d != 0.0d) {
            int tag = getTag(fieldDescriptor);
            writeVarInt((tag << 3) | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
        }
    }

    /**
     * Wire type 0, so the key is the bare tag shifted: tag 2 gives key 0x10.
     */
    public final void writeInt(FieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
        if (z && i == 0) {
            return;
        }
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarInt(((ProtobufConfig) protobuf).tag << 3);
        writeVarInt(i);
    }

    /**
     * Null is never written. The empty or zero check depends on the value's type and applies only
     * when z is set.
     */
    public final void writeObject(FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (z && charSequence.length() == 0) {
                return;
            }
            writeVarInt((getTag(fieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarInt(bytes.length);
            this.out.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            // Each element is written under the same tag with z false, so empty and zero elements
            // are kept as repeated entries.
            for (Object element : (Collection) obj) {
                writeObject(fieldDescriptor, element, false);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Object entry : ((Map) obj).entrySet()) {
                writeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
            }
            return;
        }
        if (obj instanceof Double) {
            writeDouble(fieldDescriptor, ((Double) obj).doubleValue(), z);
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (z && floatValue == 0.0f) {
                return;
            }
            // Wire type 5, followed by 4 little-endian bytes.
            writeVarInt((getTag(fieldDescriptor) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        // Any remaining Number, such as Integer or Long, is written as a varint of its long value.
        if (obj instanceof Number) {
            long longValue = ((Number) obj).longValue();
            if (z && longValue == 0) {
                return;
            }
            Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarInt(((ProtobufConfig) protobuf).tag << 3);
            writeVarLong(longValue);
            return;
        }
        if (obj instanceof Boolean) {
            writeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (z && bArr.length == 0) {
                return;
            }
            writeVarInt((getTag(fieldDescriptor) << 3) | 2);
            writeVarInt(bArr.length);
            this.out.write(bArr);
            return;
        }
        // Lookup is by exact class, so subclasses do not match. Registered object encoders win
        // over value encoders, then ProtoEnum, then enums, then the fallback.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            writeNested(objectEncoder, fieldDescriptor, obj, z);
            return;
        }
        Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            ValueEncoderContextImpl valueEncoderContextImpl = this.valueContext;
            // Reset the shared context so the value encoder can write exactly one value for this
            // field.
            valueEncoderContextImpl.encoded = false;
            valueEncoderContextImpl.field = fieldDescriptor;
            valueEncoderContextImpl.skipDefault = z;
            valueEncoder.encode(obj, valueEncoderContextImpl);
            return;
        }
        if (obj instanceof ProtoEnum) {
            // These are written with skipping forced on, so a zero value is never written whatever
            // z says.
            writeInt(fieldDescriptor, ((ProtoEnum) obj).getNumber(), true);
        } else if (obj instanceof Enum) {
            writeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
        } else {
            writeNested(this.fallbackEncoder, fieldDescriptor, obj, z);
        }
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
        // A long field with value 0 is never written.
        if (j != 0) {
            Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarInt(((ProtobufConfig) protobuf).tag << 3);
            writeVarLong(j);
        }
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double d) throws IOException {
        writeDouble(fieldDescriptor, d, true);
        return this;
    }

    /**
     * Writes 7 bits per byte, low bits first, with the high bit marking continuation; 300 becomes
     * 0xAC 0x02. The unsigned shift ends a negative value after 5 bytes.
     */
    public final void writeVarInt(int i) throws IOException {
        while ((i & (-128)) != 0) {
            this.out.write((i & 127) | 128);
            i >>>= 7;
        }
        this.out.write(i & 127);
    }

    /**
     * Same scheme for long, at most 10 bytes.
     */
    public final void writeVarLong(long j) throws IOException {
        while (((-128) & j) != 0) {
            this.out.write((((int) j) & 127) | 128);
            j >>>= 7;
        }
        this.out.write(((int) j) & 127);
    }

    /**
     * Encodes twice: first into a counting stream to learn the length, then for real after the key
     * and length. The encoder must write identical bytes on both passes.
     */
    public final void writeNested(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        CountingOutputStream countingStream = new CountingOutputStream();
        countingStream.count = 0L;
        long length;
        try {
            OutputStream outputStream = this.out;
            this.out = countingStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                // Restores the real stream even if encoding fails, so later writes are not lost
                // into the counter.
                this.out = outputStream;
            }
            length = countingStream.count;
        } catch (Throwable th) {
            try {
                countingStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        countingStream.close();
        // An empty nested message is dropped only when z is set.
        if (z && length == 0) {
            return;
        }
        writeVarInt((getTag(fieldDescriptor) << 3) | 2);
        writeVarLong(length);
        objectEncoder.encode(obj, this);
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        writeInt(fieldDescriptor, z ? 1 : 0, true);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        writeInt(fieldDescriptor, i, true);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        writeObject(fieldDescriptor, obj, true);
        return this;
    }
}
