/*
 * Drives the alert editor through Robolectric from the main menu. openSmsEditor starts
 * MainActivity once per test, opens the notifications screen, clicks the SMS row and returns the
 * EditCustomNotificationFragment found by its tag. The helpers address editor rows by ItemId
 * ordinal, click them and idle the main looper so posted fragment transactions and dialogs
 * complete. The tests then read stored rules back from the presenter's NotifyEventStore, flattened
 * to strings so whole record lists compare at once. The activity field carries over between
 * reopens within one test.
 */
package app.notify2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.solnorio.wearables.tmnotify.R;
import com.solnorio.wearables.tmnotify.TmNotifyApplication;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.ble2.BluetoothNotificationManager;
import app.event.EventBinding;
import app.event.EventType;
import app.list.ListItem;
import app.notify.NotifyEventStore;
import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;
import notification.AccessEvent;
import notification.NotificationsFragment;
import spec.NotificationRecord;
import testing.AppState;

/** The alert editor, opened for SMS from the notifications screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public class EditCustomNotificationTest {
    /**
     * The editor is added under this tag; editorShown uses it to tell whether the editor is still
     * on the stack.
     */
    private static final String TAG = "edit_custom_notification_fragment_tag";

    /**
     * Null until the app is started in a test; once set, openSmsEditor reuses it and skips the
     * main menu.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        AppState.reset();
    }

    /**
     * Runs everything queued on the paused main looper now, without advancing simulated time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListItem row(app.list.GridItemModel model, int index) {
        return ((ListItem[]) model.items)[index];
    }

    /** Starts the app (first time only), opens the menu's first row, then the SMS row. */
    private EditCustomNotificationFragment openSmsEditor() {
        // The menu is opened only on first start. Later calls expect the notifications screen to
        // be showing again after the editor closed.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            row(activity.mainFragment.adapter, 0).holder.button.performClick();
            idle();
        }
        NotificationsFragment screen = (NotificationsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("notifications_fragment_tag");
        // The notifications list is ordered like AccessEvent, so the SMS row's index is its
        // ordinal.
        row(screen.adapter, AccessEvent.SMS.ordinal()).holder.button.performClick();
        idle();
        EditCustomNotificationFragment editor = (EditCustomNotificationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TAG);
        assertNotNull(editor);
        return editor;
    }

    /**
     * Editor rows follow the order of ItemId.
     */
    private static ListItem item(EditCustomNotificationFragment editor, ItemId id) {
        return row(editor.getNotificationEditor(), id.ordinal());
    }

    private static void click(EditCustomNotificationFragment editor, ItemId id) {
        item(editor, id).holder.button.performClick();
        idle();
    }

    /**
     * Fails early unless the row is ticked and its checkbox visible. It then clicks the checkbox
     * itself rather than the row button, which is how a part is turned off.
     */
    private static void uncheck(EditCustomNotificationFragment editor, ItemId id) {
        assertTrue(item(editor, id).isChecked());
        assertEquals(View.VISIBLE, item(editor, id).holder.checkBox.getVisibility());
        item(editor, id).holder.checkBox.performClick();
        idle();
    }

    private static NotifyEventStore store(EditCustomNotificationFragment editor) {
        // getConfig returns the store the editor saves into; tests read it rather than the form.
        return editor.getPresenter().getConfig();
    }

    private static List<String> records(EventBinding binding) {
        List<String> list = new ArrayList<>();
        for (NotificationRecord record : binding.notifications) {
            // Example: a green 1000 ms record without repeats becomes "GREEN DURATION_1000MS x0".
            list.add(record.indicator + " " + record.pattern + " x" + record.repeat);
        }
        return list;
    }

    private boolean editorShown() {
        return activity.getSupportFragmentManager().findFragmentByTag(TAG) != null;
    }

    @Test
    public void changedColourAndVibrationAreSavedAndShownOnReopen() {
        EditCustomNotificationFragment editor = openSmsEditor();
        assertEquals(EventType.SMS, editor.getPresenter().getEventType());
        // The stored SMS alert starts with a blue LED.
        assertEquals(AttributeCode.BLUE, editor.currentData.diodeIndicator);
        // BLINKING opens the LED form, which puts the colour buttons into the view.
        click(editor, ItemId.BLINKING);
        editor.requireView().findViewById(R.id.iconGreenButton).performClick();
        click(editor, ItemId.VIBRATION);
        ((Spinner) editor.requireView().findViewById(R.id.vibrate_on_off)).setSelection(3);
        idle();
        // The two changes enable Save.
        assertTrue(item(editor, ItemId.SAVE).holder.button.isEnabled());
        click(editor, ItemId.SAVE);

        // Saving closes the editor.
        assertFalse(editorShown());
        assertEquals(List.of("GREEN DURATION_1000MS x0", "MOTOR DURATION_3000MS x0"),
                records(store(editor).findEvent(EventType.SMS)));

        // The reopened editor reads its form back from the store: green LED, spinner at 3, and
        // blue no longer selected.
        editor = openSmsEditor();
        assertEquals(AttributeCode.GREEN, editor.currentData.diodeIndicator);
        assertEquals(BlinkDuration.DURATION_3000MS, editor.currentData.vibrationPattern);
        click(editor, ItemId.BLINKING);
        click(editor, ItemId.VIBRATION);
        assertTrue(editor.requireView().findViewById(R.id.iconGreenButton).isSelected());
        assertFalse(editor.requireView().findViewById(R.id.iconBlueButton).isSelected());
        assertEquals(3, ((Spinner) editor.requireView().findViewById(R.id.vibrate_on_off)).getSelectedItemPosition());
    }

    /** A recreate (a rotation) keeps the edited form, which still counts as changed and saves to the alert. */
    @Test
    public void editsKeptOverARecreateAreSavedToTheAlert() {
        // The controller is kept for the recreate. The menu's first row is opened here because
        // openSmsEditor skips the menu once activity is set.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        row(activity.mainFragment.adapter, 0).holder.button.performClick();
        idle();
        EditCustomNotificationFragment editor = openSmsEditor();
        click(editor, ItemId.VIBRATION);
        ((Spinner) editor.requireView().findViewById(R.id.vibrate_on_off)).setSelection(3);
        idle();
        // recreate rebuilds the activity and the editor, so the new instance must be looked up
        // again by its tag.
        controller.recreate();
        idle();
        activity = controller.get();
        editor = (EditCustomNotificationFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        assertEquals(EventType.SMS, editor.getPresenter().getEventType());
        assertEquals(BlinkDuration.DURATION_3000MS, editor.currentData.vibrationPattern);
        // Save is still enabled, so the form still counts as changed after the rebuild.
        assertTrue(item(editor, ItemId.SAVE).holder.button.isEnabled());
        click(editor, ItemId.SAVE);
        // The LED stays at its stored blue; only the vibration changed.
        assertEquals(List.of("BLUE DURATION_1000MS x0", "MOTOR DURATION_3000MS x0"),
                records(store(editor).findEvent(EventType.SMS)));
    }

    /** The editor opens over the notifications screen and covers it, forms open. */
    @Test
    public void editorCoversTheScreenBelow() {
        EditCustomNotificationFragment editor = openSmsEditor();
        click(editor, ItemId.BLINKING);
        click(editor, ItemId.VIBRATION);
        // An opaque background keeps the notifications screen below from showing through, even
        // with both forms open.
        assertEquals(PixelFormat.OPAQUE, editor.requireView().getBackground().getOpacity());
    }

    @Test
    public void resetAsksThenRestoresTheBuiltInAlert() {
        EditCustomNotificationFragment editor = openSmsEditor();
        NotifyEventStore store = store(editor);
        // defaultEvents holds the built-in binding per type, which a reset restores.
        EventBinding builtIn = (EventBinding) store.defaultEvents.get(EventType.SMS);
        assertNotNull(builtIn);
        click(editor, ItemId.BLINKING);
        editor.requireView().findViewById(R.id.iconGreenButton).performClick();
        // A saved change comes first, so the reset has something to undo.
        click(editor, ItemId.SAVE);
        editor = openSmsEditor();

        click(editor, ItemId.RESET);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming closes the editor, and the stored SMS rule must then match the built-in
        // records and enabled flag.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(editorShown());
        EventBinding restored = store.findEvent(EventType.SMS);
        assertEquals(records(builtIn), records(restored));
        assertEquals(builtIn.rule.enabled, restored.rule.enabled);
    }

    @Test
    public void backAsksToSaveOnlyWhenTheFormChanged() {
        EditCustomNotificationFragment editor = openSmsEditor();
        // A snapshot of the stored records, compared after the discard.
        List<String> stored = records(store(editor).findEvent(EventType.SMS));
        // Showing the LED form is no change.
        click(editor, ItemId.BLINKING);
        // With no change, back closes the editor at once without a dialog.
        activity.getBinding().backButton.performClick();
        idle();
        assertFalse(editorShown());

        editor = openSmsEditor();
        click(editor, ItemId.BLINKING);
        editor.requireView().findViewById(R.id.iconGreenButton).performClick();
        activity.getBinding().backButton.performClick();
        idle();
        // After a change, back asks first and the editor stays until the dialog is answered.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(editorShown());
        // Discard leaves the stored alert as it was.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editorShown());
        assertEquals(stored, records(store(editor).findEvent(EventType.SMS)));
    }

    @Test
    public void testSendsTheFormAsItStandsThroughTheManager() {
        EditCustomNotificationFragment editor = openSmsEditor();
        click(editor, ItemId.BLINKING);
        editor.requireView().findViewById(R.id.iconWhiteButton).performClick();
        // Clearing the log means the check below sees only entries written after the Test click.
        ShadowLog.clear();
        click(editor, ItemId.TEST);

        BluetoothNotificationManager manager = ((TmNotifyApplication) RuntimeEnvironment.getApplication()).tmNotify;
        // The test is sent as a USER event built from the form as it stands: the form's 500 ms
        // vibration and the white LED picked above.
        assertEquals(List.of("MOTOR DURATION_500MS x0", "WHITE DURATION_1000MS x0"),
                records(manager.eventStore.findEvent(EventType.USER)));
        boolean sent = false;
        // The manager logs an info line under this tag when it fires an event; finding the USER
        // line shows the test went through it.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("TmNotify")) {
            sent |= log.type == Log.INFO && log.msg.equals("eventType(USER), event triggered");
        }
        assertTrue(sent);
        // The SMS alert itself is not changed by a test.
        assertEquals(AttributeCode.BLUE, store(editor).findEvent(EventType.SMS).notifications.get(1).indicator);
    }

    @Test
    public void ledOffOrVibrationOffSavesTheAlertWithoutThatPart() {
        EditCustomNotificationFragment editor = openSmsEditor();
        // With the LED off, vibration remains, so Test stays enabled.
        uncheck(editor, ItemId.BLINKING);
        assertTrue(item(editor, ItemId.TEST).holder.button.isEnabled());
        click(editor, ItemId.SAVE);
        // The saved rule keeps only the vibration record.
        assertEquals(List.of("MOTOR DURATION_500MS x0"), records(store(editor).findEvent(EventType.SMS)));

        editor = openSmsEditor();
        // The unticked LED carries into the reopened form.
        assertFalse(item(editor, ItemId.BLINKING).isChecked());
        uncheck(editor, ItemId.VIBRATION);
        // With both parts off there is nothing to test.
        assertFalse(item(editor, ItemId.TEST).holder.button.isEnabled());
        click(editor, ItemId.SAVE);
        // With both parts off, the rule is saved with no records at all.
        assertEquals(List.of(), records(store(editor).findEvent(EventType.SMS)));
    }
}
