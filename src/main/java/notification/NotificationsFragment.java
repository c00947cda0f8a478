package notification;

import accessrequest.NotificationAccessRequest;
import accessrequest.RequestDialogListener;

import actions.ContextAction;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.GridView;

import clicks.ClickAction;

import colors.ColorResolver;

import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import dialogs.AlertDialogBuilder;

import app.ui.fragment.GridFragment;

import app.ui.NotifyEventHandler;
import app.ui.SettingsUpdateHandler;

import java.util.ArrayList;

import app.list.DeviceView;
import app.list.GridItemModel;

import notificationaccess.NotificationAccessChecker;

import permission.PermissionRequest;

import reflection.Checks;

import startup.StartupCheck;

import support.DialogParams;

import events.EventType;

/**
 * Grid of notification event toggles, holding at most one pending request of each kind so F() can
 * cancel them.
 */
public final class NotificationsFragment extends GridFragment<NotificationsPresenter, NotificationsFragment> implements DeviceView {
  public NotificationsPresenter presenter;
  public PermissionRequest phoneStateCallback;
  public PermissionRequest smsCallback;
  public PermissionRequest notificationAccessCallback;
  public GridItemModel adapter;

  /**
   * The grid is built from parallel resource arrays: titles, descriptions, icons, states and
   * AccessEvent values are matched by index, so their order must agree.
   */
  @Override public final void E() {
    super.E();

    MainActivity activity = (MainActivity) I();
    String[] defaultEvents = m().getStringArray(2130903058);
    // The first entry is shown as status text; an empty array throws here.
    String firstEvent = defaultEvents[0];
    Checks.checkNotNullExpressionValue(firstEvent, "get(...)");
    activity.setStatusText(firstEvent);

    String[] titles = m().getStringArray(2130903063);
    Checks.checkNotNullExpressionValue(titles, "getStringArray(...)");
    String[] descriptions = m().getStringArray(2130903059);
    Checks.checkNotNullExpressionValue(descriptions, "getStringArray(...)");
    // Icon ids are copied into a list so the TypedArray can be recycled at once; an entry with no
    // resource gives id 0.
    TypedArray icons = m().obtainTypedArray(2130903062);
    Checks.checkNotNullExpressionValue(icons, "obtainTypedArray(...)");
    ArrayList<Integer> iconsList = new ArrayList<Integer>();
    int iCount = icons.length();
    int i;
    for (i = 0; i < iCount; i++) {
      iconsList.add(icons.getResourceId(i, 0));
    }

    icons.recycle();

    Integer[] iconsArray = iconsList.toArray(new Integer[0]);
    AccessEvent[] eventTypes = AccessEvent.values();
    // One state per title, all starting with the same resource.
    Integer[] states = new Integer[titles.length];
    for (i = 0; i < states.length; i++) {
      states[i] = 2131230879;
    }

    GridView gridView = (GridView) getBinding().gridView;
    Checks.checkNotNullExpressionValue(gridView, "gridView");
    adapter = new GridItemModel(
        gridView,
        titles,
        descriptions,
        iconsArray,
        states,
        eventTypes,
        activity,
        ColorResolver.resolve(J(), 2131099695),
        new NotifyEventHandler(1, this, NotificationsFragment.class, "onItemClick",
            "onItemClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V", 0, 7),
        new SettingsUpdateHandler(2, this, NotificationsFragment.class, "onCheckboxClick",
            "onCheckboxClick(Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;Z)V", 0,
            10), new SettingsUpdateHandler(2, this, NotificationsFragment.class,
        "onPostPrepareView", "onPostPrepareView(Landroid/view/View;Lcom/solnorio/wearables/tmnotify/ui/ListItemDrawableAndCheckbox;)V",
        0, 11), 2048);
  }

  /**
   * cancel is called on each pending request before its reference is dropped, and the adapter is
   * released, so later callbacks skip their grid updates.
   */
  @Override public final void F() {
    super.F();
    PermissionRequest phone = this.phoneStateCallback;
    if (phone != null) {
      phone.cancel();
    }

    phoneStateCallback = null;
    PermissionRequest sms = this.smsCallback;
    if (sms != null) {
      sms.cancel();
    }

    smsCallback = null;
    PermissionRequest access = this.notificationAccessCallback;
    if (access != null) {
      access.cancel();
    }

    notificationAccessCallback = null;
    adapter = null;
  }

  @Override public final String getTagName() {
    return "NotificationsFragment";
  }

  @Override public final DeviceView getViewContract() {
    return this;
  }

  /**
   * Does nothing before E() builds the adapter or after F() releases it.
   */
  @Override public final void onColumnsUpdated() {
    GridItemModel gridAdapter = adapter;
    if (gridAdapter != null) {
      gridAdapter.refreshView();
    }
  }

  /**
   * Switching off only updates the stored setting. Switching on asks for notification access
   * first; the setting is enabled only by NotificationAccessCallback.onSuccess.
   */
  public final void toggleEvent(AccessEvent event, boolean enabled) {
    if (!enabled) {
      switch (event) {
        case EMAIL: {
          NotificationsPresenter presenter = this.presenter;
          if (presenter != null) {
            presenter.getConfig().setEventEnabled(EventType.EMAIL, false);
          }
          break;
        }
        case ALARM: {
          NotificationsPresenter presenter = this.presenter;
          if (presenter != null) {
            presenter.getConfig().setEventEnabled(EventType.ALARM, false);
          }
          break;
        }
        case APPLICATIONS: {
          NotificationsPresenter presenter = this.presenter;
          if (presenter != null) {
            presenter.getConfig().setEventEnabled(EventType.ALL_APPLICATIONS, false);
          }
          break;
        }
      }

    } else {
      // The three strings are the dialog's message and its positive and negative button labels.
      Context requireContext = h();
      String text = m().getString(2131755242);
      String notification = m().getString(2131755254);
      String str = m().getString(2131755052);
      StartupCheck.check();
      Thread.currentThread();
      NotificationAccessRequest callback = new NotificationAccessRequest();
      // With access already granted the request is completed before the listeners below are
      // attached; the setting changes only through those listeners.
      if (NotificationAccessChecker.isGranted(requireContext)) {
        callback.complete(null);
      } else {
        AlertDialogBuilder function = new AlertDialogBuilder(requireContext);

        // If the app label cannot be read the title is left null rather than dropping the prompt.
        String applicationName;
        try {
          applicationName = requireContext.getApplicationInfo()
              .loadLabel(requireContext.getPackageManager())
              .toString();
        } catch (Exception e) {
          applicationName = null;
        }

        DialogParams params = (DialogParams) function.params;
        params.title = applicationName;
        // Not cancelable, so the dialog closes only through its buttons or the code.
        params.cancelable = false;
        params.message = text;
        ContextAction positiveListener = new ContextAction(requireContext, 2, callback);
        params.positiveText = notification;
        params.positiveListener = positiveListener;
        ClickAction negativeListener = new ClickAction(10);
        params.negativeText = str;
        params.negativeListener = negativeListener;
        params.dismissListener = new RequestDialogListener(callback, 1);
        callback.dialog = function.create();
        callback.dialog.show();
      }

      callback.setSuccessListener(new NotificationAccessCallback(this, event));
      callback.setFailureListener(new NotificationAccessCallback(this, event));
      // Kept so F() can cancel it if the fragment goes away first.
      this.notificationAccessCallback = callback;
    }

  }
}
