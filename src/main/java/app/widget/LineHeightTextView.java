/*
 * Text view that, after applying a text appearance, also applies a line height taken from that
 * appearance. setTextAppearance checks a theme boolean that defaults to true when unresolved, then
 * reads the appearance's styled attributes. It asks resolveDimensionPixelSize for the first usable
 * dimension among indices 1 and 2, following theme attribute references. A result of -1 means none
 * was found, and the current line height is kept.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import styleable.Styleables;
import com.google.android.material.resources.MaterialAttributes;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Returns the first non-negative dimension among the given indices
    public static int resolveDimensionPixelSize(
            Context context, TypedArray typedArray, int... indices) {
        int size = -1;
        int index = 0;
        int count = indices.length;
        // Stops at the first non-negative size. Example with indices 1 and 2: index 1 unset gives
        // -1, index 2 set to 20px gives 20, which is returned. No indices, or none set, returns
        // -1.
        while (index < count && size < 0) {
            int attr = indices[index];
            TypedValue typedValue = new TypedValue();
            // An attribute reference is resolved through the theme
            if (typedArray.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                int data = typedValue.data;
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[] {data});
                size = themeArray.getDimensionPixelSize(0, -1);
                // The array obtained from the theme is recycled here, while the caller keeps
                // ownership of typedArray.
                themeArray.recycle();
            } else {
                size = typedArray.getDimensionPixelSize(attr, -1);
            }
            ++index;
        }
        return size;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // super runs first, so the line height set below is applied on top of the appearance.
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, 2130969666, true)) {
            int[] indexArray = Styleables.textAppearance;
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(resId, indexArray);
            Context viewContext = this.getContext();
            int lineHeight = LineHeightTextView.resolveDimensionPixelSize(viewContext, typedArray, 1, 2);
            // Safe to recycle before setLineHeight because lineHeight is already a plain int.
            typedArray.recycle();
            if (lineHeight >= 0) {
                this.setLineHeight(lineHeight);
            }
        }
    }
}
