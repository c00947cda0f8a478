/*
 * Turns the cancelling of a permission dialog into a failure of the request waiting on it. Android
 * calls onCancel when the dialog is cancelled, for instance by the back key, but not when it is
 * dismissed in the normal way.
 */
package app.dialog;

import android.content.DialogInterface;

import com.solnorio.util.android.LocalizationEnableHelper;
import com.solnorio.util.android.NotificationBarAccessHelper;

import requests.PendingRequest;

/**
 * Fails the pending request when its dialog is cancelled: kind 0 is the location request, any
 * other kind the notification access request.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final PendingRequest request;
    public final int kind;

    public DialogCancelListener(PendingRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (kind == 0) {
            // A new error object is created on each cancel.
            request.fail(new LocalizationEnableHelper.LocalizationEnableError());
        } else {
            request.fail(new NotificationBarAccessHelper.NotificationBarAccessError());
        }
    }
}
