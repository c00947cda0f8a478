package content;

import android.content.Context;

/** The copied code's colour lookup: getColor = androidx's ContextCompat.getColor. */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
