/*
 * Delegates straight to Kotlin, so "a\r\nb\n" gives ["a", "b", ""], with a trailing empty line
 * kept.
 */
package app.io.reader;

import java.util.List;

import kotlin.text.StringsKt;

/** Splits text into its lines (at \r\n, \n or \r), as Kotlin's lines(). */
public final class LineSplitter {
    public final List<String> lines(CharSequence text) {
        return StringsKt.lines(text);
    }
}
