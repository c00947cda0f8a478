/*
 * Keeps both views of one accessibility node together: the compat API through the superclass and
 * the framework object itself in info.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * androidx's AccessibilityNodeInfoCompat made from a framework node (AccessibilityNodeInfoCompat.wrap),
 * with the wrapped node at hand as info.
 */
public class NodeInfoCompat extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    @SuppressWarnings("deprecation")
    public NodeInfoCompat(AccessibilityNodeInfo info) {
        // The Object cast selects AccessibilityNodeInfoCompat's deprecated Object constructor,
        // which is what the deprecation suppression covers.
        super((Object) info);
        this.info = info;
    }
}
