package compat;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

/** The copied code's view helper: setAccessibilityDelegate = androidx's ViewCompat.setAccessibilityDelegate. */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        androidx.core.view.ViewCompat.setAccessibilityDelegate(view, delegate);
    }
}
