/*
 * A constant's length is its signal's bit count times its timing's millis. DURATION_1500MS is 6 ×
 * 250 = 1500 ms, and DURATION_800MS is 4 × 200 = 800 ms. Every signal is all '1' bits, so a pulse
 * stays on for its whole length with no gaps.
 */
package app.notify.attribute;

/**
 * How long one indicator pulse lasts. The pulse is sent as a bit string (signal, '1' = on) played
 * at one bit every timing.millis; timing.value is the bit-period code written to the device.
 * Stored by name in the database.
 */
public enum BlinkDuration {
    DURATION_100MS(Timing.PERIOD_100MS, "1"),
    /**
     * Five bits at 100 ms give 500 ms.
     */
    DURATION_500MS(Timing.PERIOD_100MS, "11111"),
    DURATION_800MS(Timing.PERIOD_200MS, "1111"),
    DURATION_1000MS(Timing.PERIOD_250MS, "1111"),
    DURATION_1500MS(Timing.PERIOD_250MS, "111111"),
    DURATION_2000MS(Timing.PERIOD_500MS, "1111"),
    DURATION_3000MS(Timing.PERIOD_500MS, "111111"),
    /**
     * Four bits at 1000 ms give 4000 ms; the next constant adds one bit at the same period for
     * 5000 ms.
     */
    DURATION_4000MS(Timing.PERIOD_1000MS, "1111"),
    DURATION_5000MS(Timing.PERIOD_1000MS, "11111");

    /** Bit period of the signal. */
    public final Timing timing;
    public final String signal;

    BlinkDuration(Timing timing, String signal) {
        this.timing = timing;
        this.signal = signal;
    }

    /** Bit period: value is the device's code for it, millis its length. */
    public enum Timing {
        /**
         * Codes run from 1 to 5 in declaration order, separate from the ordinals, which start at
         * 0.
         */
        PERIOD_100MS(1, 100),
        PERIOD_200MS(2, 200),
        PERIOD_250MS(3, 250),
        PERIOD_500MS(4, 500),
        PERIOD_1000MS(5, 1000);

        public final int value;
        public final int millis;

        Timing(int value, int millis) {
            this.value = value;
            this.millis = millis;
        }
    }
}
