/*
 * Wraps a context with a theme and keeps the theme resource id it was given in a public final
 * field.
 */
package themed;

import android.content.Context;

/** appcompat's ContextThemeWrapper, with the theme resource it was built with readable as a field. */
public class ThemedContextWrapper extends androidx.appcompat.view.ContextThemeWrapper {
    public final int themeResId;

    public ThemedContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
