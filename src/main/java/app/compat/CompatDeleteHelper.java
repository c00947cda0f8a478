/*
 * Thin front to CompatHelper: it builds one for a kind and forwards the static delete call
 * unchanged.
 */
package app.compat;

import android.text.Editable;
import android.view.inputmethod.InputConnection;

/**
 * The emoji input connection's name for CompatHelper's delete-around-cursor kind: deletions are
 * CompatHelper.deleteAroundCursor's own.
 */
public final class CompatDeleteHelper {
    public final CompatHelper helper;

    public CompatDeleteHelper(int kind) {
        helper = new CompatHelper(kind);
    }

    public static boolean deleteAroundCursor(InputConnection inputConnection, Editable editable, int before,
            int after, boolean inCodePoints) {
        // All arguments pass through as given, so before, after and inCodePoints keep
        // CompatHelper's meaning.
        return CompatHelper.deleteAroundCursor(inputConnection, editable, before, after, inCodePoints);
    }
}
