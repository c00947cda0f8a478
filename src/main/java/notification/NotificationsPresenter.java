/*
 * Ties one NotificationsFragment to the NotifyEventStore that its toggles write into. onChanged
 * links the view and the presenter both ways, onReset unlinks them, and getConfig hands the store
 * to the fragment and its callbacks.
 */
package notification;

import app.list.DeviceView;
import app.list.ItemCallback;

import kotlin.jvm.internal.Intrinsics;

import app.notify.NotifyEventStore;

public final class NotificationsPresenter implements ItemCallback {
  public final EventEditorNavigator navigator;
  public NotificationsFragment view;
  public NotifyEventStore config;

  public NotificationsPresenter(EventEditorNavigator mNavigator) {
    Intrinsics.checkNotNullParameter(mNavigator, "mNavigator");
    this.navigator = mNavigator;
  }

  /**
   * The fragment's back-reference is cleared first, so the callbacks' null checks stop reaching
   * this presenter.
   */
  @Override public final void onReset() {
    NotificationsFragment view = this.view;
    if (view != null) {
      view.notificationsPresenter = null;
    }

    this.view = null;
  }

  @Override public final void onChanged(DeviceView view) {
    // The cast throws ClassCastException for any other DeviceView.
    NotificationsFragment fragment = (NotificationsFragment) view;
    Intrinsics.checkNotNullParameter(fragment, "view");
    this.view = fragment;
    fragment.notificationsPresenter = this;
  }

  /**
   * config must be assigned before use; when it is null
   * Intrinsics.throwUninitializedPropertyAccessException is called with the name mConfig.
   */
  public final NotifyEventStore getConfig() {
    NotifyEventStore config = this.config;
    if (config == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mConfig");
    }

    return config;
  }
}
