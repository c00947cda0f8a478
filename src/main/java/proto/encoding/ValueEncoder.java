package proto.encoding;

/** Value encoder, as firebase-encoders' ValueEncoder. */
public interface ValueEncoder extends Encoder {
}
