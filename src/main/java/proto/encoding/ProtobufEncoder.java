/*
 * Writes objects in protobuf wire format into out. Each field's tag comes from the ProtobufConfig
 * in its FieldDescriptor, and writeObject picks the wire form from the value's runtime type:
 * length-delimited strings and bytes, fixed-width doubles and floats, varints for whole numbers,
 * booleans and enums, and nested messages for maps, registered object encoders and the fallback.
 * The add methods used by object encoders always skip zero and empty values. Nested messages are
 * encoded twice, first into a counting stream for the length and then into out, so out is shared
 * state swapped during the count.
 */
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

public final class ProtobufEncoder implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Descriptors named key and value with tags 1 and 2; each map entry is written as a nested
     * message through MAP_ENTRY_ENCODER.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final DefaultObjectEncoder MAP_ENTRY_ENCODER;
    public final Map objectEncoders;
    public final ObjectEncoder fallbackEncoder;
    public OutputStream out;
    public final Map valueEncoders;
    /**
     * One context serves every value-encoder call; writeObject resets its fields before each use.
     */
    public final ValueEncoderContextImpl valueContext = new ValueEncoderContextImpl(this);

    static {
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

    public ProtobufEncoder(ByteArrayOutputStream outputStream, Map objectEncoders, Map valueEncoders, ObjectEncoder objectEncoder) {
        this.out = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * The property is cast to ProtobufConfig; a descriptor without one fails with
     * EncodingException before anything is written for that field.
     */
    public static int getTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufConfig) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * skipDefault means skip the default, so 0.0 is omitted only when skipDefault is set; -0.0 compares equal and is
     * omitted too. Wire type 1: with tag 3 the key byte is 0x19, followed by 8 little-endian
     * bytes.
     */
    public final void writeDouble(FieldDescriptor fieldDescriptor, double value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0.0d) {
            int tag = getTag(fieldDescriptor);
            writeVarInt((tag << 3) | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        }
    }

    /**
     * Wire type 0: the key is the tag shifted left by 3. Example: tag 2 with value 300 writes
     * 0x10, then 0xAC 0x02. A negative int goes through writeVarInt and takes five bytes.
     */
    public final void writeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarInt(((ProtobufConfig) protobuf).tag << 3);
        writeVarInt(value);
    }

    /**
     * Null is never written. The empty or zero check depends on the value's type and applies only
     * when skipDefault is set.
     */
    public final void writeObject(FieldDescriptor fieldDescriptor, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            writeVarInt((getTag(fieldDescriptor) << 3) | 2);
            // The length prefix counts UTF-8 bytes, not characters: "é" is one char but two bytes.
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarInt(bytes.length);
            this.out.write(bytes);
            return;
        }
        if (value instanceof Collection) {
            // Each element is written under the same tag with skipDefault false, so empty and zero elements
            // are kept as repeated entries.
            for (Object element : (Collection) value) {
                writeObject(fieldDescriptor, element, false);
            }
            return;
        }
        if (value instanceof Map) {
            // Entries pass skipDefault false, so an entry that encodes to nothing is still kept
            // with length 0.
            for (Object entry : ((Map) value).entrySet()) {
                writeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
            }
            return;
        }
        // Double and Float are tested before Number because longValue would cut 1.5 to 1.
        if (value instanceof Double) {
            writeDouble(fieldDescriptor, ((Double) value).doubleValue(), skipDefault);
            return;
        }
        if (value instanceof Float) {
            float floatValue = ((Float) value).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            // Wire type 5 followed by 4 little-endian bytes; tag 1 gives key byte 0x0D.
            writeVarInt((getTag(fieldDescriptor) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        if (value instanceof Number) {
            // Integer, Long, Short and Byte arrive here widened to long, so a negative Integer
            // takes ten bytes here but five through writeInt.
            long longValue = ((Number) value).longValue();
            if (skipDefault && longValue == 0) {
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
        if (value instanceof Boolean) {
            // Booleans become 1 or 0, so false is dropped when skipDefault is set.
            writeInt(fieldDescriptor, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
            return;
        }
        if (value instanceof byte[]) {
            byte[] byteArray = (byte[]) value;
            if (skipDefault && byteArray.length == 0) {
                return;
            }
            writeVarInt((getTag(fieldDescriptor) << 3) | 2);
            writeVarInt(byteArray.length);
            this.out.write(byteArray);
            return;
        }
        // Lookup is by exact class, so subclasses do not match. Registered object encoders win
        // over value encoders, then ProtoEnum, then enums, then the fallback.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            writeNested(objectEncoder, fieldDescriptor, value, skipDefault);
            return;
        }
        Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            ValueEncoderContextImpl context = this.valueContext;
            // encoded is cleared so the context accepts one value; field and skipDefault tell it
            // where and how to write.
            context.encoded = false;
            context.field = fieldDescriptor;
            context.skipDefault = skipDefault;
            valueEncoder.encode(value, context);
            return;
        }
        if (value instanceof ProtoEnum) {
            // These are written with skipping forced on, so a zero value is never written whatever
            // skipDefault says.
            writeInt(fieldDescriptor, ((ProtoEnum) value).getNumber(), true);
        } else if (value instanceof Enum) {
            writeInt(fieldDescriptor, ((Enum) value).ordinal(), true);
        } else {
            writeNested(this.fallbackEncoder, fieldDescriptor, value, skipDefault);
        }
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException {
        // Zero is always skipped; other values are written as wire type 0 with a 64-bit varint, so
        // -1 takes ten bytes.
        if (value != 0) {
            Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarInt(((ProtobufConfig) protobuf).tag << 3);
            writeVarLong(value);
        }
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double value) throws IOException {
        // Like the other add methods this passes skipDefault true, so 0.0 and -0.0 are left out.
        writeDouble(fieldDescriptor, value, true);
        return this;
    }

    /**
     * Emits 7 bits per byte, low bits first, setting the top bit on every byte but the last.
     * Example: 300 gives 0xAC then 0x02. The unsigned shift lets negative values end after five
     * bytes.
     */
    public final void writeVarInt(int value) throws IOException {
        while ((value & (-128)) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    public final void writeVarLong(long value) throws IOException {
        // Same scheme for 64 bits; a negative long takes ten bytes, -1 giving nine 0xFF bytes and
        // then 0x01.
        while (((-128) & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }

    /**
     * The encoder runs twice on the same value, first to measure and then to write, so it must
     * produce the same bytes both times and any side effects happen twice.
     */
    public final void writeNested(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object value, boolean skipDefault) throws IOException {
        CountingOutputStream countingStream = new CountingOutputStream();
        countingStream.count = 0L;
        long length;
        try {
            OutputStream outputStream = this.out;
            // out is swapped for the counting stream and restored in finally, so an exception in
            // the encoder leaves later writes going to the real stream.
            this.out = countingStream;
            try {
                objectEncoder.encode(value, this);
            } finally {
                this.out = outputStream;
            }
            length = countingStream.count;
        } catch (Throwable error) {
            try {
                countingStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        countingStream.close();
        // An empty nested message is dropped only when skipDefault is set.
        if (skipDefault && length == 0) {
            return;
        }
        // Example: a nested value whose encoder writes tag 1 with int 5 measures 2 bytes (0x08
        // 0x05); under tag 3 the output is 0x1A 0x02 0x08 0x05.
        writeVarInt((getTag(fieldDescriptor) << 3) | 2);
        writeVarLong(length);
        objectEncoder.encode(value, this);
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        // false is never written here, since skipping is forced on.
        writeInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException {
        writeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        // Object encoders get skipping on, so null, empty strings and collections, zero numbers
        // and empty nested messages are all left out.
        writeObject(fieldDescriptor, value, true);
        return this;
    }
}
