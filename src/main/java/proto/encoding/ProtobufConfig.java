/*
 * Implements the Protobuf annotation as a plain object carrying a tag, with the int encoding fixed
 * at DEFAULT; ProtobufEncoder keeps it in field descriptors and reads the tag back when writing
 * keys.
 */
package proto.encoding;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufConfig implements Protobuf {

    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Protobuf)) {
            return false;
        }
        ProtobufConfig other = (ProtobufConfig) object;
        // The encoding term compares DEFAULT with itself, so equality rests on tag alone.
        return this.tag == other.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // Likewise only tag varies the hash.
        return (IntEncoding.DEFAULT.hashCode() ^ 2041407134) + (this.tag ^ 14552422);
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
