package proto.encoding;

/** Encoder configuration, as firebase-encoders' EncoderConfig; the protobuf encoder builder is one. */
public interface EncoderConfig {
}
