package app.emoji.widget;

import android.text.InputFilter;

/**
 * Base of the emoji helpers of a TextView (emoji2's EmojiTextViewHelper.HelperInternal): the
 * view's input filters pass through applyInputFilters, its all-caps switch reaches
 * onDragEnabledChanged and its enabled switch onLayoutFrozenChanged. By default nothing changes.
 */
public abstract class HelperInternal {
    public InputFilter[] applyInputFilters(InputFilter[] filters) {
        return filters;
    }

    public void onDragEnabledChanged(boolean allCaps) {
    }

    public void onLayoutFrozenChanged(boolean enabled) {
    }
}
