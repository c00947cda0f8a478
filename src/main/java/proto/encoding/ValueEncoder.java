package proto.encoding;

/** Value encoder of the encoders copy (firebase-encoders' ValueEncoder). */
public interface ValueEncoder extends Encoder {
}
