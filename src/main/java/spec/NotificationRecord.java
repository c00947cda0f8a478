/*
 * Immutable record of one notification. The constructor checks indicator and pattern for null and
 * precomputes patternLength, which is the pattern's timing millis times the length of the string
 * that buildPattern produces.
 */
package spec;

import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRecord {

    public final Long id;

    public final AttributeCode indicator;
    public final int repeat;
    public final BlinkDuration pattern;
    public final long patternLength;

    public NotificationRecord(
        /* Nullable */
        Long id,
        /* Nonnull */
        AttributeCode indicator,
        int repeat,
        /* Nonnull */
        BlinkDuration pattern,
        int unused
    ) {

        Intrinsics.checkNotNull(indicator, "indicator");
        Intrinsics.checkNotNull(pattern, "pattern");

        this.id = id;
        this.indicator = indicator;
        this.repeat = repeat;
        this.pattern = pattern;
        // This must run after repeat and pattern are assigned, since buildPattern reads both. The
        // cast to long keeps the product from overflowing int.
        this.patternLength = ((long)pattern.timing.millis) * buildPattern().length();
    }

    // The signal repeated with zero padding between the repetitions and at the end.
    public final String buildPattern() {
        int millis = pattern.timing.millis;
        // The pad length is 1 when millis exceeds 1000, and otherwise 1000 / millis using integer
        // division. Example: millis 250, signal "10" and repeat 2 give pad "0000" and the string
        // "10"+"000010"+"000010"+"0000" of length 18, so patternLength is 4500. A repeat of zero
        // or less yields the signal plus one trailing pad.
        int times = millis > 1000 ? 1 : 1000 / millis;
        String pad = "";
        for (int i = 0; i < times; i++) {
            pad += "0";
        }
        String payload = pattern.signal;
        String out = payload;
        for (int i = 0; i < repeat; i++) {
            out += (pad + payload);
        }
        out += pad;
        return out;
    }
}
