/*
 * Shows the notification settings grid and turns each toggle into a config change, asking for
 * notification access first when such an event is switched on. onScreenStart builds the
 * GridItemModel from resource arrays. toggleEvent either writes a disabled flag straight through
 * the presenter or creates a NotificationAccessRequest whose outcome NotificationAccessCallback
 * applies. The presenter, adapter and pending-request fields are shared with
 * NotificationAccessCallback and PermissionCallback, which clear the request fields and read the
 * adapter. onScreenStop cancels the phone and SMS requests and drops the adapter.
 */
package notification;

import accessrequest.RequestDialogListener;

import app.devices.ui.ActionClickListener;
import app.dfu2.ButtonClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import app.ui.fragment.GridFragment;

import app.ui.NotifyEventHandler;
import app.ui.SettingsUpdateHandler;

import java.util.ArrayList;

import app.list.DeviceView;
import app.list.GridItemModel;

import helpers.Helpers;

import requests.NotificationAccessRequest;
import requests.PendingRequest;

import kotlin.jvm.internal.Intrinsics;

import startup.MainThreadCheck;

import app.event.EventType;

/**
 * Grid of notification event toggles, holding at most one pending request of each kind so onScreenStop() can
 * cancel the permission requests.
 */
public final class NotificationsFragment extends GridFragment<NotificationsPresenter, NotificationsFragment> implements DeviceView {
  /** Back-reference set by NotificationsPresenter.onChanged and cleared by onReset. */
  public NotificationsPresenter notificationsPresenter;
  /**
   * Pending READ_PHONE_STATE request; PermissionCallback sets it to null once the request is
   * answered.
   */
  public PendingRequest phoneStateCallback;
  /**
   * Pending SMS permission request, also cleared by PermissionCallback.
   */
  public PendingRequest smsCallback;
  /**
   * Set by toggleEvent and cleared by NotificationAccessCallback; onScreenStop leaves it in place.
   */
  public PendingRequest notificationAccessCallback;
  /**
   * Built in onScreenStart and nulled in onScreenStop, and every reader checks it for null.
   */
  public GridItemModel adapter;

  @Override public final void onScreenStart() {
    super.onScreenStart();

    MainActivity activity = (MainActivity) requireActivity();
    String[] screenTitles = getResources().getStringArray(R.array.screen_titles);
    // The first entry of screen_titles becomes this screen's status text.
    String screenTitle = screenTitles[0];
    Intrinsics.checkNotNullExpressionValue(screenTitle, "get(...)");
    activity.setStatusText(screenTitle);

    String[] titles = getResources().getStringArray(R.array.notification_row_titles);
    Intrinsics.checkNotNullExpressionValue(titles, "getStringArray(...)");
    String[] descriptions = getResources().getStringArray(R.array.notification_row_descriptions);
    Intrinsics.checkNotNullExpressionValue(descriptions, "getStringArray(...)");
    TypedArray icons = getResources().obtainTypedArray(R.array.notification_row_icons);
    Intrinsics.checkNotNullExpressionValue(icons, "obtainTypedArray(...)");
    ArrayList<Integer> iconsList = new ArrayList<Integer>();
    int iconCount = icons.length();
    int i;
    for (i = 0; i < iconCount; i++) {
      // An entry that is not a resource yields 0 as its id, which keeps icon positions aligned
      // with the titles.
      iconsList.add(icons.getResourceId(i, 0));
    }

    // A TypedArray must be recycled once its ids have been copied out.
    icons.recycle();

    Integer[] iconsArray = iconsList.toArray(new Integer[0]);
    AccessEvent[] eventTypes = AccessEvent.values();
    Integer[] states = new Integer[titles.length];
    // Every row starts with the same notification_row_next drawable, and the array is sized by
    // titles, so 4 titles give 4 states.
    for (i = 0; i < states.length; i++) {
      states[i] = R.drawable.notification_row_next;
    }

    GridView gridView = getBinding().gridView;
    Intrinsics.checkNotNullExpressionValue(gridView, "gridView");
    // Titles, descriptions, icons, states and AccessEvent.values() are passed side by side. The
    // three handlers name this fragment's onItemClick, onCheckboxClick and onPostPrepareView
    // methods for the grid to call back.
    adapter = new GridItemModel(
        gridView,
        titles,
        descriptions,
        iconsArray,
        states,
        eventTypes,
        activity,
        ContextCompat.getColor(requireContext(), R.color.overall_title_bg),
        new NotifyEventHandler(1, this, NotificationsFragment.class, "onItemClick",
            "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 7),
        new SettingsUpdateHandler(2, this, NotificationsFragment.class, "onCheckboxClick",
            "onCheckboxClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;Z)V", 0,
            10), new SettingsUpdateHandler(2, this, NotificationsFragment.class,
        "onPostPrepareView", "onPostPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V",
        0, 11), 2048);
  }

  @Override public final void onScreenStop() {
    super.onScreenStop();
    PendingRequest phone = this.phoneStateCallback;
    if (phone != null) {
      // A pending request is cancelled before its field is cleared, and the field is nulled
      // whether or not a request existed.
      phone.cancel();
    }

    phoneStateCallback = null;
    PendingRequest sms = this.smsCallback;
    if (sms != null) {
      sms.cancel();
    }

    smsCallback = null;
    // The notification-access request stays pending: its settings screen stops this fragment, and
    // MainActivity.onActivityResult settles it once the fragment has started again.
    adapter = null;
  }

  @Override public final String getTagName() {
    return "NotificationsFragment";
  }

  @Override public final DeviceView getViewContract() {
    return this;
  }

  /**
   * Does nothing before onScreenStart() builds the adapter or after onScreenStop() releases it.
   */
  @Override public final void onColumnsUpdated() {
    GridItemModel gridAdapter = adapter;
    if (gridAdapter != null) {
      gridAdapter.refreshView();
    }
  }

  public final void toggleEvent(AccessEvent event, boolean enabled) {
    // Switching an event off needs no permission, so the flag is written at once; a null presenter
    // turns this into a no-op.
    if (!enabled) {
      switch (event) {
        case EMAIL: {
          NotificationsPresenter presenter = this.notificationsPresenter;
          if (presenter != null) {
            presenter.getConfig().setEventEnabled(EventType.EMAIL, false);
          }
          break;
        }
        case ALARM: {
          NotificationsPresenter presenter = this.notificationsPresenter;
          if (presenter != null) {
            presenter.getConfig().setEventEnabled(EventType.ALARM, false);
          }
          break;
        }
        case APPLICATIONS: {
          NotificationsPresenter presenter = this.notificationsPresenter;
          if (presenter != null) {
            presenter.getConfig().setEventEnabled(EventType.ALL_APPLICATIONS, false);
          }
          break;
        }
      }

    } else {
      Context context = requireContext();
      String message = getResources().getString(R.string.notification_access_message);
      String yesLabel = getResources().getString(R.string.yes);
      String cancelLabel = getResources().getString(R.string.cancel);
      MainThreadCheck.assertMainThread();
      NotificationAccessRequest callback = new NotificationAccessRequest();
      // When access is already granted, the request completes at once with a null result and no
      // dialog is shown.
      if (Helpers.isNotificationAccessGranted(context)) {
        callback.complete(null);
      } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String applicationName;
        // The app label becomes the dialog title; if reading it throws, the title is set to null.
        try {
          applicationName = context.getApplicationInfo()
              .loadLabel(context.getPackageManager())
              .toString();
        } catch (Exception e) {
          applicationName = null;
        }

        builder.setTitle(applicationName);
        // Back presses and outside taps do not cancel the dialog, so the user must choose one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setMessage(message);
        // The positive button opens the notification-listener settings under the request's code.
        ActionClickListener positiveListener = new ActionClickListener(context, 2, callback);
        builder.setPositiveButton(yesLabel, positiveListener);
        ButtonClickListener negativeListener = new ButtonClickListener(10);
        builder.setNegativeButton(cancelLabel, negativeListener);
        // Cancel (the negative button), not dismiss: the positive button also dismisses the dialog,
        // and the request must then wait for the settings screen.
        builder.setOnCancelListener(new RequestDialogListener(callback, 1));
        callback.dialog = builder.create();
        callback.dialog.show();
      }

      // Two separate NotificationAccessCallback instances carry the same fragment and event, one
      // for each outcome.
      callback.setSuccessListener(new NotificationAccessCallback(this, event));
      callback.setFailureListener(new NotificationAccessCallback(this, event));
      // Kept until NotificationAccessCallback settles it.
      this.notificationAccessCallback = callback;
    }

  }
}
