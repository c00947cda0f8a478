/*
 * Holds one ThreadLocal slot per thread for a double array; the slot is empty until a caller
 * stores an array.
 */
package graphics;

/** androidx ColorUtils' per-thread scratch array for colour-space conversions. */
public final class ColorUtils {
    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    private ColorUtils() {
    }
}
