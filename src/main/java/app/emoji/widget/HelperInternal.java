/*
 * Hooks a TextView helper overrides one by one. A subclass replaces only the calls it acts on and
 * inherits the pass-through defaults for the rest.
 */
package app.emoji.widget;

import android.text.InputFilter;

/**
 * Base of the emoji helpers of a TextView (emoji2's EmojiTextViewHelper.HelperInternal): the
 * view's input filters pass through getFilters, its all-caps switch reaches
 * setAllCaps and its enabled switch setEnabled. By default nothing changes.
 */
public abstract class HelperInternal {
    /**
     * Returns the same array object it was given, not a copy.
     */
    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setAllCaps(boolean allCaps) {
    }

    public void setEnabled(boolean enabled) {
    }
}
