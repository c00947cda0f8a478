package proto.encoding;

public abstract class ProtobufEncoderBase implements S1.b_2 {
    /**
     * A single shared instance, created once when the class loads.
     */
    public static final T1.a_2 DEFAULT_ENCODER = new T1.a_2(2);
}
