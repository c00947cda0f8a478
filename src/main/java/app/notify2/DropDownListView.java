/*
 * Only isInTouchMode is overridden. In touch mode a ListView draws no selector, so hiding the
 * selection works through that answer alone.
 */
package app.notify2;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down popup (appcompat's DropDownListView): while the popup holds the focus and
 * the selection is hidden, it behaves as in touch mode, so no selected row is drawn.
 */
public class DropDownListView extends ListView {
    /**
     * Fixed at construction; when it is false, listSelectionHidden has no effect.
     */
    public final boolean hijackFocus;
    public boolean listSelectionHidden;

    public DropDownListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        // For example, with hijackFocus and listSelectionHidden both true, this returns true even
        // during key navigation.
        return (hijackFocus && listSelectionHidden) || super.isInTouchMode();
    }
}
