/*
 * One item-selection listener serves several targets, chosen by mode. Modes 0 and 1 treat the
 * target as the editor fragment, re-reading the form and then refreshing the toolbar after any
 * selection. Other modes treat the target as a dropdown popup and un-hide its list selection when
 * a real position is chosen. onNothingSelected does nothing in any mode.
 */
package app.notify2;

import android.view.View;
import android.widget.AdapterView;


public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    public SpinnerSelectionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // unused no-op handlers
    private final void nothingSelectedFirst(AdapterView view) {
    }

    private final void nothingSelectedSecond(AdapterView view) {
    }

    private final void nothingSelectedDefault(AdapterView view) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        EditCustomNotificationFragment fragment;
        switch(this.mode) {
        case 0:
            fragment = (EditCustomNotificationFragment)this.target;
            fragment.readFormValues();
            fragment.updateToolbar();
            break;
        case 1:
            fragment = (EditCustomNotificationFragment)this.target;
            fragment.readFormValues();
            fragment.updateToolbar();
            break;
        default:
            // INVALID_POSITION means no item was chosen, and in that case the list is left as it
            // is.
            if (position != AdapterView.INVALID_POSITION) {
                DropDownListView list = ((DropDownPopup)this.target).list;
                // The popup's list may be null; then nothing changes.
                if (list != null) {
                    list.setListSelectionHidden(false);
                }
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch(this.mode) {
        case 0:
        case 1:
        default:
        }
    }
}
