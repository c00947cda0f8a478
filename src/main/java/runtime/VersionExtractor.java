/*
 * A single-method callback that turns the app's Context into a version string.
 */
package runtime;

import android.content.Context;

/** Reads a library's version from the app's Context (firebase-common's LibraryVersionComponent.VersionExtractor). */
public interface VersionExtractor {
    String extract(Context context);
}
