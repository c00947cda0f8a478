package app.notify2;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accessibility delegate of the alert editor's BLINKING row (mode 0, target the editor fragment).
 * The other modes of the merged original were copies of Material's own delegates (date picker,
 * toggle group, checkable image button, navigation item), which the library installs itself.
 */
public final class AccessibilityDelegateWrapper extends AccessibilityDelegateCompat {

    public final int mode;
    public final Object target;

    public AccessibilityDelegateWrapper(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        Object target = this.target;
        switch(this.mode) {
        case 0: {
            Intrinsics.checkNotNullParameter(view, "v");
            // The original delegate fills the node first, and the extra action is added on top of
            // it.
            super.onInitializeAccessibilityNodeInfo(view, info);
            Object ignoredAction = AccessibilityActionCompat.ACTION_CLICK;
            NotificationData currentData = ((EditCustomNotificationFragment)target).currentData;
            if (currentData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                throw null;
            }
            // The label follows blinkingVisible: "to close blinking settings" while it is shown,
            // "to open blinking settings" otherwise. 16 is the standard click action.
            String label = "to " + (currentData.blinkingVisible ? "close" : "open") + " blinking settings";
            info.addAction(new AccessibilityActionCompat(16, label));
            return;
        }
        default: {
            super.onInitializeAccessibilityNodeInfo(view, info);
            return;
        }
        }
    }

}
