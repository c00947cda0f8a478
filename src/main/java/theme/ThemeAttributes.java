package theme;

import android.content.Context;
import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute lookups (Material's MaterialAttributes). */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /** The boolean the theme gives the attribute, or the default when the theme does not set it. */
    public static boolean resolveBoolean(Context context, int attributeResId, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attributeResId, defaultValue);
    }
}
