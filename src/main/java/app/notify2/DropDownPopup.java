package k;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

/** A drop-down popup (appcompat's ListPopupWindow) whose list l is open to its item listener. */
public class A0_2 extends ListPopupWindow {
    public o0_2 l;

    public A0_2(Context context) {
        super(context);
    }
}
