/*
 * Holds one shared DefaultObjectEncoder, variant 2, as the default encoder.
 */
package proto.encoding;

public abstract class ProtobufEncoderBase implements EncoderConfig {
    public static final DefaultObjectEncoder DEFAULT_ENCODER = new DefaultObjectEncoder(2);
}
