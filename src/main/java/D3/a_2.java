package D3;

import java.nio.charset.Charset;

/** The charsets of the copied Kotlin code: a = UTF-8. */
public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a_2() {
    }
}
