package permission;

import android.app.Activity;

import permissions.PermissionHelper;

/** The screens' permission check under the name they use: PermissionHelper.hasPermission. */
public final class InitCallback {
    private InitCallback() {
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return PermissionHelper.hasPermission(activity, permission);
    }
}
