package S1;

/** Encoder configuration of the encoders copy (firebase-encoders' EncoderConfig); the protobuf encoder builder is one. */
public interface b_2 {
}
