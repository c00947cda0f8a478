/*
 * Drives the notifications screen through the running main activity. start grants the two
 * Bluetooth permissions and sets up the activity; open clicks the menu's first row and fetches the
 * screen by its tag; the tests then click row checkboxes and buttons. Each row's position equals
 * an AccessEvent ordinal, which row and check rely on. Permission prompts are answered through
 * answer, which reads the names from the started request intent and feeds a result back as the
 * system would, granting first when the answer is a grant. Rule state is read through the
 * presenter's NotifyEventStore, which one test shows is the same instance the application's
 * tmNotify uses.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.event.EventType;
import app.list.GridItemModel;
import app.list.ListItem;
import app.notify.NotifyEventStore;
import app.notify2.EditCustomNotificationFragment;
import app.ui.ListFragment;
import testing.AppState;

/** The notifications screen, opened from the menu's first row as a user would. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest {
    /**
     * Kept so a test can pause, stop, restart and resume the activity around the outside settings
     * screen.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        AppState.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListItem row(GridItemModel model, int index) {
        // The model's items are cast to ListItem[], and index is the row position in that array.
        return ((ListItem[]) model.items)[index];
    }

    /** Starts the app as a user who granted the Bluetooth permissions it asks for at start. */
    private MainActivity start() {
        // Granted before setup, so both are already held when the activity asks for them at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Clicks the menu's first row and returns the screen it shows. */
    private static NotificationsFragment open(MainActivity activity) {
        // Position 0 of the main fragment's adapter is the notifications row; its button is what
        // opens the screen.
        row(activity.mainFragment.adapter, 0).holder.button.performClick();
        idle();
        NotificationsFragment screen = (NotificationsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("notifications_fragment_tag");
        assertNotNull(screen);
        return screen;
    }

    /** Answers the pending permission request as the system does, through the activity's result. */
    private static String answer(MainActivity activity, int result) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The names come from the intent the activity started, so this helper answers whatever
        // request the last click made.
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // The results array has one entry, matching a request for a single permission. names[0] is
        // returned so a test can check which permission was asked.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result});
        // The result arrives through the activity's result path with RESULT_OK; whether it is a
        // grant or a denial travels in the results extra.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        return names[0];
    }

    private static CheckBox check(NotificationsFragment screen, AccessEvent event) {
        // Relies on rows being in AccessEvent order, which the first test checks.
        return row(screen.adapter, event.ordinal()).holder.checkBox;
    }

    private static NotifyEventStore store(NotificationsFragment screen) {
        return screen.getPresenter().getConfig();
    }

    @Test
    public void menuOpensSevenRowsInEnumOrderWithStoredFlags() {
        NotificationsFragment screen = open(start());
        String[] titles = screen.getResources().getStringArray(0x7f030017);
        String[] descriptions = screen.getResources().getStringArray(0x7f030013);
        assertEquals(7, ((android.widget.GridView) screen.getBinding().gridView).getAdapter().getCount());
        for (AccessEvent event : AccessEvent.values()) {
            ListItem item = row(screen.adapter, event.ordinal());
            assertEquals(event, item.data);
            assertEquals(titles[event.ordinal()], item.holder.button.getText().toString());
            assertEquals(descriptions[event.ordinal()], item.holder.button.getContentDescription().toString());
            assertNotNull(item.icon);
            assertNotNull(item.checkIcon);
        }
        // Defaults are enabled, but calls, SMS and the notification-bar sources need a grant first.
        assertTrue(check(screen, AccessEvent.TM_CALL).isChecked());
        assertTrue(check(screen, AccessEvent.CALENDAR).isChecked());
        for (AccessEvent event : new AccessEvent[] {AccessEvent.CALL, AccessEvent.SMS, AccessEvent.EMAIL,
                AccessEvent.ALARM, AccessEvent.APPLICATIONS}) {
            assertFalse(event.name(), check(screen, event).isChecked());
        }
    }

    @Test
    public void switchedOffRowsAreStoredAndShownOffWhenOpenedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // A listener entry for the app's package is what counts as notification access here, which
        // is why EMAIL starts checked in this test but not in the first.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.example.Listener");
        MainActivity activity = start();
        NotificationsFragment screen = open(activity);
        assertTrue(check(screen, AccessEvent.EMAIL).isChecked());
        check(screen, AccessEvent.TM_CALL).performClick();
        check(screen, AccessEvent.EMAIL).performClick();
        // Back leaves the screen, so reopening builds it again from the stored rules.
        activity.onBackPressed();
        idle();

        screen = open(activity);
        assertFalse(check(screen, AccessEvent.TM_CALL).isChecked());
        assertFalse(check(screen, AccessEvent.EMAIL).isChecked());
        assertTrue(check(screen, AccessEvent.ALARM).isChecked());
        // The rules the screen wrote are the ones the wristband manager reads.
        NotifyEventStore rules = ((com.solnorio.wearables.tmnotify.TmNotifyApplication) app).tmNotify.eventStore;
        // The same instance in all three places, so a rule the screen writes is the rule the
        // manager reads.
        assertSame(store(screen), rules);
        assertSame(rules, ((com.solnorio.wearables.tmnotify.TmNotifyApplication) app).tmNotify.settingsHolder.config);
        assertFalse(rules.findEvent(EventType.TM_DIALER_RINGING_STARTED).rule.enabled);
        assertFalse(rules.findEvent(EventType.EMAIL).rule.enabled);
    }

    @Test
    public void grantedSmsPermissionEnablesSmsAndDeniedPhonePermissionUnchecksCalls() {
        MainActivity activity = start();
        NotificationsFragment screen = open(activity);
        // The rule is disabled first, so the click below has to turn it on rather than off.
        store(screen).setEventEnabled(EventType.SMS, false);

        // Clicking the unchecked SMS row asks for the SMS permission, and the rule is enabled only
        // after the grant.
        check(screen, AccessEvent.SMS).performClick();
        assertEquals("android.permission.RECEIVE_SMS", answer(activity, PackageManager.PERMISSION_GRANTED));
        assertTrue(store(screen).findEvent(EventType.SMS).rule.enabled);
        assertTrue(check(screen, AccessEvent.SMS).isChecked());

        check(screen, AccessEvent.CALL).performClick();
        assertEquals("android.permission.READ_PHONE_STATE", answer(activity, PackageManager.PERMISSION_DENIED));
        // The denial leaves the CALL row unchecked and the phone-ringing rule off.
        assertFalse(check(screen, AccessEvent.CALL).isChecked());
        assertFalse(store(screen).findEvent(EventType.PHONE_RINGING_STARTED).rule.enabled);
    }

    @Test
    public void notificationAccessRefusedLeavesEmailOffAndGrantedEnablesIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = start();
        NotificationsFragment screen = open(activity);

        // Refused: the prompt's negative button.
        check(screen, AccessEvent.EMAIL).performClick();
        // Email needs notification access, which is asked for through a dialog rather than a
        // runtime permission prompt.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(0x7f10002c), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(check(screen, AccessEvent.EMAIL).isChecked());
        assertFalse(store(screen).findEvent(EventType.EMAIL).rule.enabled);

        // Granted: the positive button opens the listener settings, where the user allows access.
        check(screen, AccessEvent.EMAIL).performClick();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(0x7f1000f6), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(app.getString(0x7f1000ea), ((android.widget.TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.getAction());
        // The settings screen covers the app until the user comes back to it.
        controller.pause().stop();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.example.Listener");
        controller.restart();
        // The result is cancelled, yet the rule ends up enabled: access is judged from the secure
        // setting written before the restart.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        idle();
        assertTrue(store(screen).findEvent(EventType.EMAIL).rule.enabled);
        assertTrue(check(screen, AccessEvent.EMAIL).isChecked());
    }

    @Test
    public void rowClickOpensTheEditorForItsEventType() {
        MainActivity activity = start();
        NotificationsFragment screen = open(activity);
        // A click on the row's button, not its checkbox, opens the editor for that row's event
        // type.
        row(screen.adapter, AccessEvent.SMS.ordinal()).holder.button.performClick();
        idle();
        EditCustomNotificationFragment editor = (EditCustomNotificationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("edit_custom_notification_fragment_tag");
        assertTrue(editor.isAdded());
        assertEquals(EventType.SMS, editor.getPresenter().eventType);
    }

    @Test
    public void applicationsRowOpensTheListWhoseRowsSwitchAndOpenTheEditor() {
        MainActivity activity = start();
        NotificationsFragment screen = open(activity);
        row(screen.adapter, AccessEvent.APPLICATIONS.ordinal()).holder.button.performClick();
        idle();
        ListFragment list = (ListFragment) activity.getSupportFragmentManager().findFragmentByTag("applications_fragment_tag");
        assertTrue(list.isResumed());
        // The lookup uses a fixed position, so it holds only while the applications list keeps its
        // current order.
        ListItem skype = row(list.model, 3);
        assertEquals(EventType.SKYPE, skype.data);
        assertTrue(skype.holder.checkBox.isChecked());
        // The list's checkbox writes to the same store that the notifications screen uses.
        skype.holder.checkBox.performClick();
        assertFalse(store(screen).findEvent(EventType.SKYPE).rule.enabled);

        // The row's button opens the editor for its event type, just as on the notifications
        // screen.
        skype.holder.button.performClick();
        idle();
        EditCustomNotificationFragment editor = (EditCustomNotificationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("edit_custom_notification_fragment_tag");
        assertTrue(editor.isAdded());
        assertEquals(EventType.SKYPE, editor.getPresenter().eventType);
    }
}
