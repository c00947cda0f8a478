package notification;

import androidx.fragment.app.G_2;
import androidx.fragment.app.a_2;

import app.notify2.EditCustomNotificationFragment;
import customnotification.EditCustomNotificationPresenter;

import events.EventType;

import app.ui.fragment.PresenterFragment;

import handlers.EditHandler;

import reflection.Checks;

import support.ActivityLauncher;

/**
 * activity and editCustomNotificationFragment must be set before openEventEditor; a null one is
 * reported through Checks.throwUninitialized.
 */
public final class EventEditorNavigator {
  public EditHandler editListener;
  public ActivityLauncher activity;
  public EditCustomNotificationFragment editCustomNotificationFragment;

  public final void openEventEditor(EventType eventType) {
    Checks.checkNotNullParameter(eventType, "eventType");
    PresenterFragment editFragment = this.editCustomNotificationFragment;
    if (editFragment == null) {
      Checks.throwUninitialized("editCustomNotificationFragment");
      // The branch never falls through: if the check returns, throw null raises
      // NullPointerException.
      throw null;
    }
    EditCustomNotificationPresenter presenter =
        (EditCustomNotificationPresenter) editFragment.getPresenter();
    // The event type goes to the presenter before the fragment is shown, so the editor opens for
    // this event.
    presenter.eventType = eventType;
    ActivityLauncher launcher = this.activity;
    if (launcher == null) {
      Checks.throwUninitialized("activity");
      throw null;
    }
    G_2 fragmentManager = launcher.getSupportFragmentManager();
    Checks.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
    EditCustomNotificationFragment fragment = this.editCustomNotificationFragment;
    if (fragment == null) {
      Checks.throwUninitialized("editCustomNotificationFragment");
      throw null;
    }
    // The fragment is added under this tag; a transaction that refuses the back stack throws
    // IllegalStateException.
    a_2 transaction = new a_2(fragmentManager);
    transaction.g(fragment, "edit_custom_notification_fragment_tag");
    if (!transaction.h) {
      throw new IllegalStateException(
          "This FragmentTransaction is not allowed to be added to the back stack.");
    } else {
      transaction.g = true;
      transaction.i = null;
      transaction.d(false);
    }
  }
}
