package U0;

import java.io.IOException;
import java.io.Reader;

/** Reader helpers of the copied Kotlin code: H reads the rest of a reader as one string. */
public final class a_2 {
    private a_2() {
    }

    public static String H(Reader reader) throws IOException {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
