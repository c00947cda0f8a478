package D3;

import java.util.List;

import kotlin.text.StringsKt;

/** Splits text into its lines (at \r\n, \n or \r), as Kotlin's lines(). */
public final class d {
    public final List<String> a(CharSequence text) {
        return StringsKt.lines(text);
    }
}
