package proto.encoding;

/** The int encodings of firebase-encoders-proto's Protobuf annotation, as this copy names them. */
public final class IntEncoding {
    public static final com.google.firebase.encoders.proto.Protobuf.IntEncoding DEFAULT = com.google.firebase.encoders.proto.Protobuf.IntEncoding.DEFAULT;

    private IntEncoding() {
    }
}
