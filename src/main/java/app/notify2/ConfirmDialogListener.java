/*
 * Handles the editor dialogs' buttons, with the mode choosing the action. Mode 0 deletes the
 * stored event for the presenter's eventType and its notification records, reloads the events,
 * restores the earlier enabled flag and navigates back. Mode 0 does nothing when the fragment has
 * no presenter. Mode 1 dismisses and goes back without saving, and other modes dismiss and call
 * saveAndClose. Any throwable is rethrown unchecked, so onClick need not declare it.
 */
package app.notify2;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase;

import java.util.Iterator;

import dao.EventDao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.event.EventBinding;
import app.event.EventRule;

import kotlin.jvm.internal.Intrinsics;

import app.event.EventType;

import spec.NotificationRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.notify.NotifyEventStore;

import app.ui.fragment.PresenterFragment;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final EditCustomNotificationFragment fragment;

   public ConfirmDialogListener(EditCustomNotificationFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         switch(this.mode) {
         case 0: {
            EditCustomNotificationFragment owner = this.fragment;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            EditCustomNotificationPresenter presenter = owner.presenter;
            if (presenter != null) {
               // The binding is captured before deletion so that its enabled flag can be restored
               // after the reload.
               EventBinding previousBinding = presenter.getConfig().findEvent(presenter.eventType);
               NotifyEventStore config = presenter.getConfig();
               EventType eventType = presenter.eventType;
               Intrinsics.checkNotNullParameter(eventType, "eventType");
               EventBinding currentBinding = config.findEvent(eventType);
               EventRule rule = currentBinding.rule;
               Number ruleId = rule.id;
               // Without a rule id nothing is deleted, but the events are still reloaded and
               // navigation still happens.
               if (ruleId != null) {
                  long ruleIdValue = ruleId.longValue();
                  // Each record's row is deleted when it has an id.
                  Iterator iterator = currentBinding.notifications.iterator();
                  TmNotifyDatabase database;
                  while (true) {
                     boolean hasNext = iterator.hasNext();
                     // The database is read on every pass, so it is assigned even when the record
                     // list is empty; the loop leaves only through the break.
                     database = config.database;
                     if (!hasNext) {
                        break;
                     }

                     Number recordId = ((NotificationRecord)iterator.next()).id;
                     if (recordId != null) {
                        long recordIdValue = recordId.longValue();
                        config.notificationsConfig.removeById(recordIdValue);
                     }

                  }
                  // The links go once, after the loop, so they go even when no record resolved
                  // (the event row below is referenced by them).
                  database.notificationEventDao().deleteByEventId(ruleIdValue);

                  EventDao eventDao = database.eventDao();
                  // This Kotlin check throws for a null rule type before the transaction begins.
                  Intrinsics.checkNotNullParameter(rule.type, "type");
                  RoomDatabase transaction = eventDao.database;
                  // The delete runs inside a Room transaction: begin, acquire, bind the rule id,
                  // execute, release, mark successful, end. Every failure path ends the
                  // transaction without marking success and then lets the throwable propagate.
                  transaction.assertNotSuspendingTransaction();
                  transaction.beginTransaction();
                  SharedSQLiteStatement sharedStatement;
                  SupportSQLiteStatement statement;
                  Throwable error;
                  try {
                     sharedStatement = eventDao.deleteStatement;
                     statement = sharedStatement.acquire();
                  } catch (Throwable e) {
                     error = e;
                     transaction.endTransaction();
                     throw error;
                  }

                  Long id = rule.id;
                  try {
                     if (id == null) {
                        // bindLong takes a primitive, so a null id is bound as SQL NULL instead.
                        statement.bindNull(1);
                     } else {
                        statement.bindLong(1, id);
                     }

                     statement.execute();
                  } catch (Throwable e) {
                     // On a failed execute the statement is released and the original error
                     // rethrown. The inner catch also catches that rethrow, so the transaction is
                     // always ended before the error leaves.
                     try {
                        sharedStatement.release(statement);
                        throw e;
                     } catch (Throwable releaseError) {
                        error = releaseError;
                        transaction.endTransaction();
                        throw error;
                     }
                  }

                  try {
                     sharedStatement.release(statement);
                     // Success is marked only after the statement is released; the endTransaction
                     // call below then commits.
                     transaction.setTransactionSuccessful();
                  } catch (Throwable e) {
                     error = e;
                     transaction.endTransaction();
                     throw error;
                  }

                  transaction.endTransaction();
               }

               // The events are reloaded from the database so that findEvent below sees the state
               // after the deletion.
               config.events = config.loadEvents();
               EventBinding reloadedBinding = presenter.getConfig().findEvent(presenter.eventType);
               EventRule previousRule = previousBinding.rule;
               // For example, if the event was enabled before and the reloaded one is disabled,
               // setEventEnabled writes true back.
               if (previousRule.enabled != reloadedBinding.rule.enabled) {
                  presenter.getConfig().setEventEnabled(presenter.eventType, previousRule.enabled);
               }

               ComponentActivity activity = presenter.mNavigator.activity;
               if (activity == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("activity");
                  throw null;
               }

               activity.onBackPressed();
            }
            return;
         }
         case 1: {
            PresenterFragment owner = this.fragment;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            dialog.dismiss();
            ComponentActivity activity = ((EditCustomNotificationPresenter)owner.getPresenter()).mNavigator.activity;
            if (activity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activity");
               throw null;
            }
            activity.onBackPressed();
            return;
         }
         default: {
            EditCustomNotificationFragment owner = this.fragment;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            dialog.dismiss();
            // The dialog closes first, then the save runs; saveAndClose goes back itself.
            owner.saveAndClose();
            return;
         }
         }
      } catch (Throwable thrown) {
         // Every throwable from any branch passes through here unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable, checked or not, is thrown
      // unchanged.
      throw (T) thrown;
   }
}
