package R1;

/** Value encoder of the encoders copy (firebase-encoders' ValueEncoder). */
public interface f_2 extends b_2 {
}
