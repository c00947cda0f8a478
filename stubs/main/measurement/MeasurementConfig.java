package c1;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics' measurement configuration (which no served package holds under
 * these names): the configuration of the app's measurement service.
 */
public final class M_2 {
    public final Context context;

    public M_2(Context context) {
        this.context = context;
    }
}
