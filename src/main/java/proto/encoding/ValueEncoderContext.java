package R1;

import java.io.IOException;

/** Value encoder context of the encoders copy (firebase-encoders' ValueEncoderContext): takes exactly one value. */
public interface g {
    g a(String value) throws IOException;

    g b(boolean value) throws IOException;
}
