/*
 * Takes a single string or boolean value; both methods return the context for chaining.
 */
package proto.encoding;

import java.io.IOException;

/** Value encoder context, as firebase-encoders' ValueEncoderContext: takes exactly one value. */
public interface ValueEncoderContext {
    ValueEncoderContext addString(String value) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
