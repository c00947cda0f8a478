/*
 * Returns a context that carries the style resource named by a view's style attribute. It wraps
 * the given context in ThemedContextWrapper only when that resource is set and is not already
 * applied. A theme given in the view's attributes is then applied on top, with android:theme
 * taking precedence over the second entry of THEME_ATTRS.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themed.ThemedContextWrapper;

public abstract class ThemeUtils {

    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            2130969707
    };
    public static final int[] STYLE_ATTRS = new int[] {
            2130969340
    };

    public static Context wrapWithTheme(
        Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
    ) {
        TypedArray styleAttrs = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        // 0 means the attribute is unset, in which case the original context is returned without
        // any further attribute reads.
        final int resId = styleAttrs.getResourceId(0, 0);
        styleAttrs.recycle();

        // A context that is already a ThemedContextWrapper with the same resource id is returned
        // as is, so repeated calls do not nest wrappers.
        final boolean mustWrap = (resId != 0)
            && !((context instanceof ThemedContextWrapper)
            && ((ThemedContextWrapper) context).themeResId == resId);
        if (mustWrap) {
            ThemedContextWrapper wrappedContext = new ThemedContextWrapper(context, resId);
            // Theme attributes are read from the view attrs without default styles. Each
            // TypedArray is recycled right after its values are read.
            TypedArray themeAttrs = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            final int theme = themeAttrs.getResourceId(0, 0);
            final int appTheme = themeAttrs.getResourceId(1, 0);
            themeAttrs.recycle();

            if (theme != 0) {
                // applyStyle with force true overwrites values the wrapper's base style already
                // set. Only one of the two themes is ever applied.
                wrappedContext.getTheme().applyStyle(theme, true);
            } else if (appTheme != 0) {
                wrappedContext.getTheme().applyStyle(appTheme, true);
            }
            return wrappedContext;
        } else {
            return context;
        }
    }
}
