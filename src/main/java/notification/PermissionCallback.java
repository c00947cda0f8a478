/*
 * Settles a runtime permission request for the phone-ringing or SMS event of a
 * NotificationsFragment, acting as both success and failure listener. callbackType picks the
 * branch. Each branch clears the matching pending-request field, then writes the event flag
 * through the fragment's presenter. Failures also log and uncheck the grid item.
 */
package notification;

import app.event.EventType;
import app.list.GridItemModel;
import async.FailureListener;
import async.AppLog;
import async.SuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallback implements SuccessListener, FailureListener {
  /**
   * In onSuccess, 0 selects the phone path and any other value the SMS path; in onFailure, 1
   * selects the phone path and any other value the SMS path.
   */
  public final int callbackType;
  public final NotificationsFragment owner;

  public PermissionCallback(NotificationsFragment ownerVal, int callbackTypeVal) {
    callbackType = callbackTypeVal;
    owner = ownerVal;
  }

  @Override public void onSuccess(Object result) {
    switch (callbackType) {
      case 0: {
        NotificationsFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clearing the reference marks the request finished, so onScreenStop() has nothing left to cancel.
        owner.phoneStateCallback = null;
        NotificationsPresenter presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.PHONE_RINGING_STARTED, true);
        }
        break;
      }
      default: {
        NotificationsFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        owner.smsCallback = null;
        // Skipped when the fragment has no presenter, which leaves the stored flag unchanged.
        NotificationsPresenter presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.SMS, true);
        }
        break;
      }
    }
  }

  @Override public void onFailure(Object error) {
    switch (callbackType) {
      case 1: {
        NotificationsFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        owner.phoneStateCallback = null;
        AppLog.log(owner.instanceTag, "READ_PHONE_STATE not granted");
        NotificationsPresenter presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.PHONE_RINGING_STARTED, false);
        }

        // Unchecking the item keeps the grid in line with the disabled setting; skipped once onScreenStop()
        // has released the adapter.
        GridItemModel adapter = owner.adapter;
        if (adapter != null) {
          adapter.setItemChecked(AccessEvent.CALL, false);
        }
        break;
      }
      default: {
        NotificationsFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        owner.smsCallback = null;
        // Logged under the fragment's instanceTag, as in the phone branch.
        AppLog.log(owner.instanceTag, "RECEIVE_SMS not granted");
        NotificationsPresenter presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.SMS, false);
        }

        // The SMS item is unchecked only while the adapter exists, that is, between onScreenStart
        // and onScreenStop.
        GridItemModel adapter = owner.adapter;
        if (adapter != null) {
          adapter.setItemChecked(AccessEvent.SMS, false);
        }
        break;
      }
    }
  }
}
