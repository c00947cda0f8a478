/*
 * Handles clicks in the editor fragment, with the mode choosing the action. Mode 0 goes back at
 * once, and mode 1 saves and closes. Other modes go back only when nothing has changed. Otherwise
 * they show a dialog whose negative button is ConfirmDialogListener mode 1 (discard) and whose
 * positive button is mode 2 (save).
 */
package app.notify2;

import com.solnorio.wearables.tmnotify.R;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import app.ui.fragment.PresenterFragment;

public final class NavigationClickListener implements View.OnClickListener {
   public final int mode;
   public final EditCustomNotificationFragment fragment;

   public NavigationClickListener(EditCustomNotificationFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         PresenterFragment owner = this.fragment;
         Intrinsics.checkNotNullParameter(owner, "this$0");
         // This throws when the navigator's activity has not been assigned yet.
         ComponentActivity activity = ((EditCustomNotificationPresenter)owner.getPresenter()).mNavigator.activity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
         }
         activity.onBackPressed();
         return;
      }
      case 1: {
         EditCustomNotificationFragment owner = this.fragment;
         Intrinsics.checkNotNullParameter(owner, "this$0");
         // Saving happens before leaving; saveAndClose goes back itself.
         owner.saveAndClose();
         return;
      }
      default: {
         EditCustomNotificationFragment owner = this.fragment;
         Intrinsics.checkNotNullParameter(owner, "this$0");
         // When there are unsaved edits, a confirmation dialog is shown instead of leaving.
         if (owner.isDataChanged()) {
            Context context = owner.getContext();
            // Without a context nothing happens at all: no dialog is shown and no navigation
            // occurs.
            if (context != null) {
               AlertDialog.Builder builder = new AlertDialog.Builder(context);
               builder.setTitle(R.string.notify_save_changes);
               ConfirmDialogListener discardListener = new ConfirmDialogListener(owner, 1);
               builder.setNegativeButton(R.string.notify_discard, discardListener);
               ConfirmDialogListener saveListener = new ConfirmDialogListener(owner, 2);
               builder.setPositiveButton(R.string.yes, saveListener);
               AlertDialog dialog = builder.create();
               dialog.show();
               // The shown dialog is handed to the fragment after show().
               owner.setDialog(dialog);
            }
         } else {
            ComponentActivity activity = ((EditCustomNotificationPresenter)owner.getPresenter()).mNavigator.activity;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activity");
               throw null;
            }
            activity.onBackPressed();
         }
         return;
      }
      }
   }
}
