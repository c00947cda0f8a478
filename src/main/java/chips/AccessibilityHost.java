/*
 * Builds accessibility nodes and events for the virtual children of one view, and tracks which
 * child holds accessibility focus and which holds keyboard focus. Subclasses list the visible
 * children and fill in each child's node. getVirtualView wraps that node with focus state and
 * actions, and sendEventForVirtualView turns a node into an event sent through the view's parent.
 * focusVirtualView and clearFocusVirtualView move keyboard focus and announce each change with a
 * focus event. The two focus ids are the only state, kept here and read whenever a node is built.
 */
package chips;

import accessibility.NodeInfoCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the accessibility and keyboard focus of a view's virtual children and reports them to
 * accessibility services (androidx's ExploreByTouchHelper, as far as ChipAccessibilityHelper uses
 * it). Id -1 is the host view itself; Integer.MIN_VALUE means "none".
 */
public abstract class AccessibilityHost {
    public final View view;
    public final AccessibilityManager accessibilityManager;
    /**
     * In this class it is only read, to mark a node as accessibility-focused and to offer either
     * the set or the clear action.
     */
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    /**
     * Set by focusVirtualView and reset to Integer.MIN_VALUE by clearFocusVirtualView, so at most
     * one child holds it.
     */
    public int keyboardFocusedId = Integer.MIN_VALUE;

    protected AccessibilityHost(View view) {
        this.view = view;
        this.accessibilityManager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Ids of the virtual children shown now, in order. */
    protected abstract void getVisibleVirtualViews(List<Integer> ids);

    /** Fills the node of one virtual child (text, bounds, actions). */
    protected abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfo info);

    /** The node of the host (-1) or of a virtual child, with this host's focus states. */
    public NodeInfoCompat getVirtualView(int virtualViewId) {
        if (virtualViewId == -1) {
            AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(view);
            view.onInitializeAccessibilityNodeInfo(info);
            // The host node lists each visible child by id, in the order the subclass gave, so
            // services can walk down to them.
            List<Integer> ids = new ArrayList<>();
            getVisibleVirtualViews(ids);
            for (Integer id : ids) {
                info.addChild(view, id);
            }
            return new NodeInfoCompat(info);
        }
        // A child node starts enabled and focusable, as a plain View; the subclass may override
        // these, but the package, source, parent and focus set after its call always win.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        info.setEnabled(true);
        info.setFocusable(true);
        info.setClassName("android.view.View");
        onPopulateNodeForVirtualView(virtualViewId, info);
        info.setPackageName(view.getContext().getPackageName());
        info.setSource(view, virtualViewId);
        info.setParent(view);
        boolean accessibilityFocused = accessibilityFocusedId == virtualViewId;
        info.setAccessibilityFocused(accessibilityFocused);
        // Exactly one of the two accessibility-focus actions is offered, matching the current
        // state.
        info.addAction(accessibilityFocused ? AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS : AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        boolean focused = keyboardFocusedId == virtualViewId;
        // A subclass that clears focusable gets no ACTION_FOCUS, unless the child already holds
        // keyboard focus and so is offered ACTION_CLEAR_FOCUS.
        if (focused) {
            info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
        } else if (info.isFocusable()) {
            info.addAction(AccessibilityNodeInfo.ACTION_FOCUS);
        }
        info.setFocused(focused);
        return new NodeInfoCompat(info);
    }

    /** Sends an event of the given type for the host (-1) or a virtual child; false when nobody listens. */
    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        // Nothing is sent for the none id or while accessibility is off, and a view without a
        // parent has nowhere to send the event.
        if (virtualViewId == Integer.MIN_VALUE || !accessibilityManager.isEnabled()) {
            return false;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (virtualViewId == -1) {
            view.onInitializeAccessibilityEvent(event);
        } else {
            // A child event copies the fields of a freshly built node, so it reflects the
            // subclass's current text and state.
            AccessibilityNodeInfo node = getVirtualView(virtualViewId).info;
            event.getText().add(node.getText());
            event.setContentDescription(node.getContentDescription());
            event.setScrollable(node.isScrollable());
            event.setPassword(node.isPassword());
            event.setEnabled(node.isEnabled());
            event.setChecked(node.isChecked());
            event.setClassName(node.getClassName());
            event.setSource(view, virtualViewId);
            event.setPackageName(view.getContext().getPackageName());
        }
        return parent.requestSendAccessibilityEvent(view, event);
    }

    /** Gives a virtual child the keyboard focus (the host view takes focus first). */
    public boolean focusVirtualView(int virtualViewId) {
        // The host view must hold focus or gain it first; asking for the child that already has
        // focus returns false and sends no event.
        if ((!view.isFocused() && !view.requestFocus()) || keyboardFocusedId == virtualViewId) {
            return false;
        }
        // The previous child loses focus first, which sends its own focus event; then the new
        // child gets one.
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            clearFocusVirtualView(keyboardFocusedId);
        }
        keyboardFocusedId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Takes the keyboard focus from a virtual child; false when it did not have it. */
    public boolean clearFocusVirtualView(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        // Clearing also sends TYPE_VIEW_FOCUSED for the child, whose node now reports it
        // unfocused.
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }
}
