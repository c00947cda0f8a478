package notification;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notify2.EditCustomNotificationFragment;
import app.notify2.EditCustomNotificationPresenter;

import app.event.EventType;

import app.ui.fragment.PresenterFragment;

import com.solnorio.wearables.tmnotify.R;

import handlers.EditHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * activity and editCustomNotificationFragment must be set before openEventEditor; a null one is
 * reported through Intrinsics.throwUninitializedPropertyAccessException.
 */
public final class EventEditorNavigator {
  public EditHandler editListener;
  public FragmentActivity activity;
  public EditCustomNotificationFragment editCustomNotificationFragment;
  /** The applications list, opened from the notifications screen's APPLICATIONS row. */
  public app.ui.ListFragment applicationsFragment;

  public final void openEventEditor(EventType eventType) {
    Intrinsics.checkNotNullParameter(eventType, "eventType");
    PresenterFragment editFragment = this.editCustomNotificationFragment;
    if (editFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("editCustomNotificationFragment");
      // The branch never falls through: if the check returns, throw null raises
      // NullPointerException.
      throw null;
    }
    EditCustomNotificationPresenter presenter =
        (EditCustomNotificationPresenter) editFragment.getPresenter();
    // The event type goes to the presenter before the fragment is shown, so the editor opens for
    // this event.
    presenter.eventType = eventType;
    FragmentActivity launcher = this.activity;
    if (launcher == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
      throw null;
    }
    FragmentManager fragmentManager = launcher.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
    EditCustomNotificationFragment fragment = this.editCustomNotificationFragment;
    if (fragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("editCustomNotificationFragment");
      throw null;
    }
    // The fragment is added under this tag into the activity's fragment container, on top of the
    // current screen; a transaction that refuses the back stack throws IllegalStateException.
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.fragment_container, fragment, "edit_custom_notification_fragment_tag");
    if (!transaction.isAddToBackStackAllowed()) {
      throw new IllegalStateException(
          "This FragmentTransaction is not allowed to be added to the back stack.");
    } else {
      transaction.addToBackStack(null);
      transaction.commit();
    }
  }
}
