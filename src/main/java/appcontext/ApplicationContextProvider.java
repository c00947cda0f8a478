/*
 * Returns the same Context given at construction on every get, so all consumers share one
 * instance.
 */
package appcontext;

import android.content.Context;

import javax.inject.Provider;

/** Supplies the application's Context. */
public final class ApplicationContextProvider implements Provider {
    public final Context context;

    public ApplicationContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
