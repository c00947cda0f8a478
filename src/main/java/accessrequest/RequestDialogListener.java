/*
 * Turns a cancelled notification-access dialog into a failed pending request.
 */
package accessrequest;

import android.content.DialogInterface;

import com.solnorio.util.android.NotificationBarAccessHelper;

import requests.PendingRequest;

/**
 * Cancel listener of the notification-access prompt (kind 1, the notifications screen): cancelling
 * the prompt (its negative button) refuses the request, as MainActivity does when access is still
 * missing after the settings screen.
 */
public final class RequestDialogListener implements DialogInterface.OnCancelListener {
    public final PendingRequest request;
    public final int kind;

    public RequestDialogListener(PendingRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Every cancel of the dialog ends here, whether by back press, outside touch or a cancel()
        // call, and each one fails the request with a new NotificationBarAccessError.
        request.fail(new NotificationBarAccessHelper.NotificationBarAccessError());
    }
}
