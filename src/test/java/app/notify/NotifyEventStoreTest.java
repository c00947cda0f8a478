/*
 * Exercises NotifyEventStore, which joins the rules in the app database with records kept by
 * NotificationRepository and returns an EventBinding of a rule plus its ordered records per
 * EventType. The tests read the defaults for types with no stored rule. They write a rule through
 * one store and read it back through a fresh one, showing the data lives in the databases and not
 * in the store. They also probe the foreign keys of the group link table with raw SQL.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solnorio.wearables.tmnotifications.config.database.TmNotificationsDatabase;
import com.solnorio.wearables.tmnotify.TmNotifyApplication;
import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.event.EventBinding;
import app.event.EventType;
import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;
import app.notify.config.NotificationRepository;
import spec.NotificationRecord;
import testing.AppState;

/** The alert rules over ALERT_DATABASE, as the started app holds them. */
@RunWith(RobolectricTestRunner.class)
public class NotifyEventStoreTest {

    @After
    public void tearDown() {
        AppState.reset();
    }

    /** A store over the app's own databases, as a new start of the app builds it. */
    private static NotifyEventStore newStore() {
        // Each call builds a new store over the same database singletons, so anything it returns
        // must come from the tables and not from an earlier store's memory.
        return new NotifyEventStore(TmNotifyDatabase.instance, new NotificationRepository(TmNotificationsDatabase.instance));
    }

    /**
     * Compares the three fields the tests rely on: indicator, repeat count and duration.
     */
    private static void assertRecord(NotificationRecord record, AttributeCode indicator, int repeat, BlinkDuration pattern) {
        assertEquals(indicator, record.indicator);
        assertEquals(repeat, record.repeat);
        assertEquals(pattern, record.pattern);
    }

    @Test
    public void typesWithoutStoredRuleGetTheBuiltInDefaults() {
        // The store the wristband manager reads (the app's first start converts the JSON settings of
        // some sources; the types below have none).
        NotifyEventStore store = ((TmNotifyApplication) RuntimeEnvironment.getApplication()).tmNotify.eventStore;
        // TEST_LED expands to one 500 ms record per colour, in the order of the array below.
        EventBinding led = store.findEvent(EventType.TEST_LED);
        assertTrue(led.rule.enabled);
        AttributeCode[] colours = {AttributeCode.RED, AttributeCode.GREEN, AttributeCode.BLUE, AttributeCode.YELLOW,
                AttributeCode.PURPLE, AttributeCode.WHITE};
        assertEquals(colours.length, led.notifications.size());
        for (int i = 0; i < colours.length; i++) {
            assertRecord((NotificationRecord) led.notifications.get(i), colours[i], 0, BlinkDuration.DURATION_500MS);
        }
        EventBinding connection = store.findEvent(EventType.DEVICE_CONNECTION);
        // DEVICE_CONNECTION carries priority 100 and no records at all.
        assertEquals(100, connection.rule.priority);
        assertTrue(connection.notifications.isEmpty());
        // A type outside the built-in table gets the generic motor and blue rule.
        EventBinding all = store.findEvent(EventType.ALL);
        assertTrue(all.rule.enabled);
        assertRecord((NotificationRecord) all.notifications.get(0), AttributeCode.MOTOR, 0, BlinkDuration.DURATION_1000MS);
        assertRecord((NotificationRecord) all.notifications.get(1), AttributeCode.BLUE, 0, BlinkDuration.DURATION_1000MS);
    }

    @Test
    public void savedRuleSurvivesANewStoreWithItsLedAndVibration() {
        NotifyEventStore store = newStore();
        // Toggling three times saves three times. The read-back checks that the last value wins
        // and that repeated saves do not pile up rows.
        store.setEventEnabled(EventType.SKYPE, false);
        store.setEventEnabled(EventType.SKYPE, true);
        store.setEventEnabled(EventType.SKYPE, false);

        EventBinding skype = newStore().findEvent(EventType.SKYPE);
        assertFalse(skype.rule.enabled);
        // Each save replaces the rule's rows: still one vibration and one LED entry.
        List notifications = skype.notifications;
        assertEquals(2, notifications.size());
        assertRecord((NotificationRecord) notifications.get(0), AttributeCode.MOTOR, 0, BlinkDuration.DURATION_1000MS);
        assertRecord((NotificationRecord) notifications.get(1), AttributeCode.BLUE, 0, BlinkDuration.DURATION_1000MS);
        // A type never saved still reads as enabled from a new store, so saving one rule leaves
        // the others alone.
        assertTrue(newStore().findEvent(EventType.INSTAGRAM).rule.enabled);
    }

    @Test
    public void groupLinkNeedsItsGroupAndItsEvent() {
        // Raw SQL goes past the store, so the table constraints themselves are tested.
        SupportSQLiteDatabase db = TmNotifyDatabase.instance.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO `events` (`id`,`priority`,`enabled`,`type`) VALUES (?,?,?,?)", new Object[]{1000, 0, 1, "SKYPE"});
        db.execSQL("INSERT INTO `groups` (`id`,`name`,`enabled`) VALUES (?,?,?)", new Object[]{5000, "work", 1});
        String link = "INSERT INTO `event_group_xref` (`id`,`group_id`,`event_id`) VALUES (?,?,?)";
        // Group 5000 has no event of the same id: the link stands on its group and its event.
        db.execSQL(link, new Object[]{1, 5000, 1000});
        // Event 1001 does not exist, so this link fails its foreign key even though group 5000
        // does exist; execSQL reports that as SQLiteConstraintException.
        assertThrows(SQLiteConstraintException.class, () -> db.execSQL(link, new Object[]{2, 5000, 1001}));
    }
}
