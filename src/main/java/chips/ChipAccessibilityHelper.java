/*
 * Accessibility node provider for a Material Chip made of virtual views, backed by an
 * AccessibilityHost that holds the node info, the focus ids and the event sending.
 * Integer.MIN_VALUE in either focus id means nothing is focused. performAction routes each action:
 * the host id goes to the real view, input focus goes to the host, accessibility focus is tracked
 * here with matching events, and clicks go to the chip body (virtual id 0) or its close icon
 * (virtual id 1).
 */
package chips;

import views.ViewTags;

import accessibility.NodeInfoCompat;

import core.AccessibilityNodeProviderBase;

import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import app.util.LibraryFields;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipAccessibilityHelper extends AccessibilityNodeProviderBase {
    public final AccessibilityHost host;

    public ChipAccessibilityHelper(AccessibilityHost host) {
        super(2);
        this.host = host;
    }

    @Override
    public final NodeInfoCompat createNodeInfo(int virtualViewId) {
        // AccessibilityNodeInfo.obtain(info) returns a copy, so callers can change the result
        // without touching the host's stored node.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host.getVirtualView(virtualViewId).info);
        return new NodeInfoCompat(info);
    }

    @Override
    public final NodeInfoCompat findFocusedNode(int focusType) {
        AccessibilityHost host = this.host;
        int accessibilityFocused = host.accessibilityFocusedId;
        int inputFocused = host.keyboardFocusedId;
        // Only FOCUS_ACCESSIBILITY reads the accessibility focus id; any other focus type reads
        // the keyboard focus id.
        int focusedId = focusType == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY ? accessibilityFocused : inputFocused;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(focusedId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        AccessibilityHost host = this.host;
        View view = host.view;
        // Actions on the host id are handed to the chip view itself instead of a virtual view.
        if (virtualViewId != ExploreByTouchHelper.HOST_ID) {
            boolean handled = false;
            if (action != AccessibilityNodeInfo.ACTION_FOCUS) {
                if (action != AccessibilityNodeInfo.ACTION_CLEAR_FOCUS) {
                    if (action != AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                        if (action != AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS) {
                            // Any action other than the four focus actions requires the host to be
                            // a ChipDelegate; otherwise this cast throws ClassCastException.
                            ChipDelegate chipDelegate = (ChipDelegate) host;
                            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                                Chip chip = chipDelegate.chip;
                                if (virtualViewId == 0) {
                                    return chip.performClick();
                                } else if (virtualViewId == 1) {
                                    // The click sound plays even when no close icon listener is
                                    // set. In that case the action reports false.
                                    chip.playSoundEffect(SoundEffectConstants.CLICK);
                                    // The close icon listener and the touch helper are read
                                    // through LibraryFields by field name, not through Chip's
                                    // public methods.
                                    View.OnClickListener onClickListener = LibraryFields.get(chip, "onCloseIconClickListener");
                                    if (onClickListener != null) {
                                        onClickListener.onClick(chip);
                                        handled = true;
                                    } else {
                                        handled = false;
                                    }
                                    if (ViewCompat.hasAccessibilityDelegate(chip)) {
                                        // Announces the click on virtual view 1 through the chip's
                                        // own touch helper, and only when the chip has an
                                        // accessibility delegate.
                                        LibraryFields.<ExploreByTouchHelper>get(chip, "touchHelper").sendEventForVirtualView(1, AccessibilityEvent.TYPE_VIEW_CLICKED);
                                    }
                                    return handled;
                                }
                            }
                        } else if (host.accessibilityFocusedId == virtualViewId) {
                            // Focus is cleared only when this virtual view holds it; otherwise
                            // control falls through and false is returned.
                            host.accessibilityFocusedId = Integer.MIN_VALUE;
                            view.invalidate();
                            host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                            return true;
                        }
                    } else {
                        AccessibilityManager acm = host.accessibilityManager;
                        // Accessibility focus is given only while accessibility and touch
                        // exploration are both on. A request for the view that already has focus
                        // returns false.
                        if (acm.isEnabled() && acm.isTouchExplorationEnabled()) {
                            int previousId = host.accessibilityFocusedId;
                            if (previousId != virtualViewId) {
                                // The old holder loses focus and gets its cleared event first, so
                                // only one virtual view holds accessibility focus at any time.
                                if (previousId != Integer.MIN_VALUE) {
                                    host.accessibilityFocusedId = Integer.MIN_VALUE;
                                    host.view.invalidate();
                                    host.sendEventForVirtualView(previousId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                                }
                                host.accessibilityFocusedId = virtualViewId;
                                view.invalidate();
                                host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                                return true;
                            }
                        }
                    }
                } else {
                    return host.clearFocusVirtualView(virtualViewId);
                }
            } else {
                return host.focusVirtualView(virtualViewId);
            }
        } else {
            WeakHashMap tags = ViewTags.tags;
            return view.performAccessibilityAction(action, arguments);
        }
        // Reached by clicks on virtual ids other than 0 and 1, other unhandled actions, and focus
        // requests that change nothing.
        return false;
    }
}
