/*
 * Adapts androidx's provider callbacks to two abstract hooks. createAccessibilityNodeInfo and
 * findFocus only forward their argument to createNodeInfo and findFocusedNode. performAction is
 * not overridden here, so a subclass that doesn't override it keeps androidx's default. kind is
 * fixed at construction for subclasses to branch on.
 */
package core;

import accessibility.NodeInfoCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * Base of the copied accessibility node providers (androidx's AccessibilityNodeProviderCompat):
 * the framework asks through createAccessibilityNodeInfo / findFocus / performAction, and the
 * copies answer in createNodeInfo / findFocusedNode / performAction. kind is the variant number
 * the copies pass (2: the chip's provider).
 */
public abstract class AccessibilityNodeProviderBase extends AccessibilityNodeProviderCompat {
    public final int kind;

    protected AccessibilityNodeProviderBase(int kind) {
        super();
        this.kind = kind;
    }

    public abstract NodeInfoCompat createNodeInfo(int virtualViewId);

    public abstract NodeInfoCompat findFocusedNode(int focusType);

    @Override
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // The hook's NodeInfoCompat is returned as the framework type without conversion, so a
        // null from the hook reaches the framework as null.
        return createNodeInfo(virtualViewId);
    }

    @Override
    public AccessibilityNodeInfoCompat findFocus(int focusType) {
        return findFocusedNode(focusType);
    }
}
