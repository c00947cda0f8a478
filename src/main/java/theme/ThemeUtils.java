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

    /**
     * Returns the context unchanged unless the style names a theme resource other than the one the
     * context already wraps.
     */
    public static Context wrapWithTheme(
        Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
    ) {
        TypedArray a = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        final int resId = a.getResourceId(0, 0);
        a.recycle();

        // A resId of 0 means no theme was set. A wrapper already built for the same resId is
        // reused rather than wrapped again.
        final boolean mustWrap = (resId != 0)
            && !((context instanceof ThemedContextWrapper)
            && ((ThemedContextWrapper) context).themeResId == resId);
        if (mustWrap) {
            ThemedContextWrapper wrappedContext = new ThemedContextWrapper(context, resId);
            TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            final int theme = ta.getResourceId(0, 0);
            final int theme2 = ta.getResourceId(1, 0);
            ta.recycle();

            // android:theme wins over the second attribute. It is applied with force set to true,
            // so it overrides values already in the wrapper's theme.
            if (theme != 0) {
                wrappedContext.getTheme().applyStyle(theme, true);
            } else if (theme2 != 0) {
                wrappedContext.getTheme().applyStyle(theme2, true);
            }
            return wrappedContext;
        } else {
            return context;
        }
    }
}
