/*
 * One accessibility delegate serves several widgets, and the mode given with the target picks the
 * branch. The target is cast to the type that branch expects, so a mismatched mode and target fail
 * with ClassCastException. Mode 0 adds a labelled click action for the notification editor, and
 * mode 1 sets a calendar hint. Mode 2 reports a button's position and checked state inside a
 * toggle group, mode 3 mirrors a checkable image button, and other modes copy a checkable flag.
 * Modes 1 and up first call the delegate held in the library field mOriginalDelegate.
 */
package app.notify2;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;

import app.util.LibraryFields;

public final class AccessibilityDelegateWrapper extends AccessibilityDelegateCompat {

    /**
     * The mode is fixed at construction and read by both callbacks; only mode 3 adds anything to
     * event initialisation.
     */
    public final int mode;
    public final Object target;

    public AccessibilityDelegateWrapper(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        switch(this.mode) {
        case 3:
            super.onInitializeAccessibilityEvent(view, event);
            // The event's checked flag follows the button, so the announced event agrees with the
            // node info that mode 3 sets below.
            event.setChecked(((CheckableImageButton)this.target).isChecked());
            return;
        default:
            super.onInitializeAccessibilityEvent(view, event);
            return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        Object target = this.target;
        // This field is fetched for every mode, although mode 0 calls super instead of using it.
        View.AccessibilityDelegate originalDelegate = LibraryFields.get(this, "mOriginalDelegate");
        switch(this.mode) {
        case 0: {
            Intrinsics.checkNotNullParameter(view, "v");
            super.onInitializeAccessibilityNodeInfo(view, info);
            NotificationData currentData = ((EditCustomNotificationFragment)target).currentData;
            if (currentData == null) {
                // The editor's data must be loaded before node info is built; if it is not, this
                // throws instead of labelling the action.
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentNotificationData");
                throw null;
            }
            // When the blinking settings are visible the label reads "to close blinking settings",
            // and otherwise "to open blinking settings".
            String label = Strings.concat("to ", currentData.blinkingVisible ? "close" : "open", " blinking settings");
            info.addAction(new AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label));
            return;
        }
        case 1: {
            originalDelegate.onInitializeAccessibilityNodeInfo(view, info.unwrap());
            MaterialCalendar<?> calendar = (MaterialCalendar<?>)target;
            // The first hint string is chosen only when the day frame is VISIBLE; INVISIBLE and
            // GONE both pick the second one.
            info.setHintText(LibraryFields.<View>get(calendar, "dayFrame").getVisibility() == View.VISIBLE ? calendar.getString(2131755218) : calendar.getString(2131755216));
            return;
        }
        case 2: {
            originalDelegate.onInitializeAccessibilityNodeInfo(view, info.unwrap());
            int groupConstant = LibraryFields.<Integer>get(target, "DEF_STYLE_RES");
            MaterialButtonToggleGroup group = (MaterialButtonToggleGroup)target;
            boolean isButton = view instanceof MaterialButton;
            // The index stays -1 when the view is not a MaterialButton or is not found among the
            // group's children.
            int index = -1;
            if (isButton) {
                // position among the preceding checkable buttons
                int checkableCount = 0;
                for (int child = 0; child < group.getChildCount(); child++) {
                    // The view is matched before it is counted. For children [button A, GONE
                    // button B, button C], C gets index 1 because B is skipped.
                    if (group.getChildAt(child) == view) {
                        index = checkableCount;
                        break;
                    }
                    if (group.getChildAt(child) instanceof MaterialButton && group.getChildAt(child).getVisibility() != View.GONE) {
                        checkableCount++;
                    }
                }
            }
            // The item sits in row 0 of one row, in column index, spans one column and is not a
            // heading. Its selected state is the button's checked state, which requires the view
            // to be a MaterialButton.
            info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(0, 1, index, 1, false, ((MaterialButton)view).isChecked()));
            return;
        }
        case 3: {
            AccessibilityNodeInfo nodeInfo = info.unwrap();
            originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
            CheckableImageButton button = (CheckableImageButton)target;
            nodeInfo.setCheckable(button.isCheckable());
            nodeInfo.setChecked(button.isChecked());
            return;
        }
        default: {
            AccessibilityNodeInfo nodeInfo = info.unwrap();
            originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
            // The checkable flag is copied from the target's field named checkable.
            nodeInfo.setCheckable(LibraryFields.<Boolean>get(target, "checkable"));
            return;
        }
        }
    }

}
