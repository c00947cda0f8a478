package proto.encoding;

/** Encoder configuration of the encoders copy (firebase-encoders' EncoderConfig); the protobuf encoder builder is one. */
public interface EncoderConfig {
}
