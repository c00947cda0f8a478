/*
 * Adds only a public list field, which stays null until assigned. All other behaviour is
 * ListPopupWindow's.
 */
package app.notify2;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

/** A drop-down popup (appcompat's ListPopupWindow) whose list is open to its item listener. */
public class DropDownPopup extends ListPopupWindow {
    public DropDownListView list;

    public DropDownPopup(Context context) {
        super(context);
    }
}
