/*
 * Runs the runtime permission flow for an activity. It collects the permissions still missing, may
 * show a rationale dialog, and asks the ResultHandler to send the system request with the
 * PermissionRequest's code. The returned PermissionRequest is the only handle on the outcome and
 * also keeps the dialog. hasPermission and hasPermissions are stateless checks that need no
 * instance.
 */
package permissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnorio.util.android.PermissionsHelper;

import java.util.ArrayList;

import callbacks.ResultHandler;
import requests.PermissionRequest;

/**
 * Asks for a set of runtime permissions. When the system says a rationale should be shown, a
 * dialog with title and rationale comes first; its button (buttonLabel) goes on to the system
 * request, and dismissing it refuses.
 */
public final class PermissionHelper {
    public final Activity activity;
    public final String rationale;
    public final String title;
    public final String buttonLabel;
    public final String[] permissions;

    private PermissionHelper(Activity activity, String rationale, String title, String buttonLabel, String[] permissions) {
        this.activity = activity;
        this.rationale = rationale;
        this.title = title;
        this.buttonLabel = buttonLabel;
        this.permissions = permissions;
    }

    /**
     * The varargs array is kept as given; an empty array makes every request succeed at once.
     */
    public static PermissionHelper create(Activity activity, String rationale, String title, String buttonLabel, String... permissions) {
        return new PermissionHelper(activity, rationale, title, buttonLabel, permissions);
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every one of the permissions is granted to the app (any Context will do).
     */
    public static boolean hasPermissions(android.content.Context context, String... permissions) {
        // Stops at the first permission not granted; an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the pending request: it succeeds at once when every permission is granted already,
     * fails with PermissionNotGrantedError when the rationale dialog is dismissed, and is
     * otherwise settled by the activity's onRequestPermissionsResult.
     */
    public PermissionRequest requestPermissions(final ResultHandler handler) {
        final PermissionRequest request = new PermissionRequest();
        final ArrayList<String> missing = new ArrayList<>();
        // One missing permission that calls for a rationale is enough to show the dialog for the
        // whole set, through the |= in the loop.
        boolean showRationale = false;
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                // Only permissions not yet granted go into the request, so granted ones are never
                // asked for again.
                missing.add(permission);
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        // Nothing to ask: the request completes before it is returned, with no dialog and no
        // handler call.
        if (missing.isEmpty()) {
            request.succeed(null);
            return request;
        }
        // Example: asking for A and B while A is already granted sends only B.
        final String[] asked = missing.toArray(new String[0]);
        // Without a rationale the system request goes out at once, and the result arrives later.
        if (!showRationale) {
            handler.request(asked, request.requestCode);
            return request;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.request(asked, request.requestCode);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Only cancelling, by back key or a touch outside, fails the request; the
                        // positive button dismisses the dialog without cancelling it.
                        request.fail(new PermissionsHelper.PermissionNotGrantedError());
                    }
                })
                .create();
        // Stored on the request before show, so whoever holds the request can reach the dialog.
        request.dialog = dialog;
        dialog.show();
        return request;
    }
}
