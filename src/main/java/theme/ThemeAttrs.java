/*
 * Looks up theme attributes for views and turns a missing attribute into an error that names the
 * view.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute look-ups (Material's MaterialAttributes). */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    /** The attribute's value in the context's theme; fails, naming the view, when the theme lacks it. */
    public static TypedValue resolveViewAttribute(int attributeResId, Context context, String viewName) {
        TypedValue value = MaterialAttributes.resolve(context, attributeResId);
        if (value == null) {
            // The message names the view and the attribute's full resource name, so with viewName
            // "Chip" it starts "Chip requires a value for the"; getResourceName throws
            // Resources.NotFoundException when the id is not a resource.
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme to inherit from "
                            + "Theme.MaterialComponents (or a descendant).",
                    viewName, context.getResources().getResourceName(attributeResId)));
        }
        return value;
    }
}
