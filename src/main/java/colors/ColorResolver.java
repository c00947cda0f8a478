package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The copied code's colour lookup: resolve = androidx's ContextCompat.getColor. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int resolve(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
