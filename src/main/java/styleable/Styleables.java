/*
 * Exposes Material's MaterialTextView attribute array under one name; it is the same array, not a
 * copy.
 */
package styleable;

/** Styleables of the widget copies: textAppearance is Material's MaterialTextView (0 textAppearance, 1 android:lineHeight, 2 lineHeight). */
public final class Styleables {
    public static final int[] textAppearance = com.google.android.material.R.styleable.MaterialTextView;

    private Styleables() {
    }
}
