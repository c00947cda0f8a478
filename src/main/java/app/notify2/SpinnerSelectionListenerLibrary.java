package app.notify2;

import android.view.View;
import android.widget.AdapterView;

import k.A0_2;
import k.o0_2;

/**
 * The library part of SpinnerSelectionListener (its default mode: a copy of appcompat's
 * ListPopupWindow item-selected listener, which the library installs itself), moved here
 * unchanged, apart from SpinnerSelectionListener's own mode.
 *
 * SpinnerSelectionListener's comment as it stood with this mode in it:
 * Modes 0 and 1 both re-read the form and refresh the toolbar on any selection. Other modes act on
 * the target's list.
 */
public final class SpinnerSelectionListenerLibrary implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    public SpinnerSelectionListenerLibrary(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch(this.mode) {
        default:
            // -1 is AdapterView.INVALID_POSITION, and the list is left as it is in that case.
            if (position != -1) {
                o0_2 list = ((A0_2)this.target).l;
                if (list != null) {
                    list.setListSelectionHidden(false);
                }
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
