/*
 * Settles a notification-access request for one AccessEvent of a NotificationsFragment, and the
 * same class serves as both the success and the failure listener. Either outcome first clears the
 * fragment's notificationAccessCallback, then writes the matching event flag through the
 * fragment's presenter. Failure also logs and unchecks grid items. The presenter and adapter are
 * read at call time, and any step whose target is null is skipped.
 */
package notification;

import app.event.EventType;
import app.list.GridItemModel;
import async.FailureListener;
import async.AppLog;
import async.SuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAccessCallback implements SuccessListener, FailureListener {
  public final NotificationsFragment owner;
  public final AccessEvent event;

  public NotificationAccessCallback(NotificationsFragment owner, AccessEvent event) {
    this.owner = owner;
    this.event = event;
  }

  @Override public void onSuccess(Object result) {
    NotificationsFragment fragment = owner;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    AccessEvent accessEvent = event;
    Intrinsics.checkNotNullParameter(accessEvent, "$event");
    // Cleared first so onScreenStop() does not cancel a request that has already finished.
    owner.notificationAccessCallback = null;
    NotificationsPresenter presenter;
    // EMAIL and ALARM map to event types of the same name, and APPLICATIONS maps to
    // ALL_APPLICATIONS; any other AccessEvent value changes nothing.
    switch (event) {
      case EMAIL:
        presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.EMAIL, true);
        }
        break;
      case ALARM:
        presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.ALARM, true);
        }
        break;
      case APPLICATIONS:
        presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.ALL_APPLICATIONS, true);
        }
        break;
    }
  }

  @Override public void onFailure(Object error) {
    NotificationsFragment fragment = owner;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    AccessEvent accessEvent = event;
    Intrinsics.checkNotNullParameter(accessEvent, "$event");
    // Cleared before anything else, for the same reason as in onSuccess.
    owner.notificationAccessCallback = null;
    AppLog.log(owner.instanceTag, "notification bar access not granted");

    NotificationsPresenter presenter;
    switch (event) {
      case EMAIL:
        presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.EMAIL, false);
        }
        break;
      case ALARM:
        presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.ALARM, false);
        }
        break;
      case APPLICATIONS:
        presenter = owner.notificationsPresenter;
        if (presenter != null) {
          presenter.getConfig().setEventEnabled(EventType.ALL_APPLICATIONS, false);
        }
        break;
    }

    // All three access-based items (EMAIL, ALARM and APPLICATIONS) are unchecked whichever event
    // this callback was made for, while the config change above touches only the requested event.
    GridItemModel adapter = owner.adapter;
    if (adapter != null) {
      adapter.setItemChecked(AccessEvent.EMAIL, false);
    }

    GridItemModel alarmAdapter = owner.adapter;
    if (alarmAdapter != null) {
      alarmAdapter.setItemChecked(AccessEvent.ALARM, false);
    }

    GridItemModel applicationsAdapter = owner.adapter;
    if (applicationsAdapter != null) {
      applicationsAdapter.setItemChecked(AccessEvent.APPLICATIONS, false);
    }
  }
}
