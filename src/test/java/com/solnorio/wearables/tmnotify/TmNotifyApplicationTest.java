/*
 * Checks the application's start-up through applicationInjector. On a new install it converts the
 * JSON settings into ALERT_DATABASE, fills EventConfig's maps of sources and triggers, and
 * registers the bond and Bluetooth state receivers. The other tests change files in the app's
 * files directory, or clear EventConfig.eventStore, and call applicationInjector again. This shows
 * which steps a second start runs and how unreadable or empty JSON is handled. EventConfig is
 * static, so AppState.reset after each test restores it.
 */
package com.solnorio.wearables.tmnotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import app.event.EventBinding;
import app.event.EventConfig;
import app.event.EventType;
import app.notify.NotifyEventStore;
import app.notify.attribute.AttributeCode;
import app.receiver.BluetoothStateReceiver;
import app.receiver.BondStateReceiver;
import app.trigger.TriggerKey;
import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import spec.NotificationRecord;
import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class TmNotifyApplicationTest {

    /**
     * Robolectric creates the application before each test, so the fields read below reflect a
     * start that has already run.
     */
    private final TmNotifyApplication app = (TmNotifyApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void newInstallStartConvertsSettingsAndLoadsConfiguration() {
        assertTrue(app.getDatabasePath("ALERT_DATABASE").exists());
        EventConfig config = EventConfig.getInstance();
        // Sources are mapped both by package and by display name; triggers are keyed by source
        // name and trigger name.
        assertEquals("Alarm", config.sourceNameByPackage.get("com.google.android.deskclock"));
        assertNotNull(config.sourcesByName.get("Phone"));
        assertNotNull(config.triggers.get(new TriggerKey("Phone", "ringing_started")));

        // The shipped incoming-call notification (motor and green LED) replaced the built-in rule.
        NotifyEventStore store = new NotifyEventStore(TmNotifyDatabase.instance, EventConfig.notificationRepository);
        EventBinding ringing = store.findEvent(EventType.PHONE_RINGING_STARTED);
        // A non-null id shows the rule came from the database rather than the built-in defaults.
        assertNotNull(ringing.rule.id);
        assertEquals(List.of(AttributeCode.MOTOR, AttributeCode.GREEN), indicators(ringing));

        assertNotNull(app.tmNotify);
        assertFalse(BondStateReceiver.removers.isEmpty());
        assertFalse(BluetoothStateReceiver.listeners.isEmpty());
        List<Class<?>> receivers = new ArrayList<>();
        // Collects the class of every receiver registered on the application, so the check does
        // not depend on registration order.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            receivers.add(receiver.getClass());
        }
        assertTrue(receivers.contains(BondStateReceiver.class));
        assertTrue(receivers.contains(BluetoothStateReceiver.class));
    }

    @Test
    public void firstRunRenamesTheOldConfigurationFiles() throws IOException {
        // The reset comes first, then the database is deleted, so the following start looks like a
        // first run.
        AppState.reset();
        assertTrue(app.getDatabasePath("ALERT_DATABASE").delete());
        // Copies the packaged asset files into the files directory, where the conversion reads
        // them.
        write("event_source.json", new String(app.getAssets().open("event_source.json").readAllBytes()));
        write("user_notification.json", new String(app.getAssets().open("user_notification.json").readAllBytes()));

        app.applicationInjector();

        assertNotNull(EventConfig.eventStore);
        // After conversion each file exists only under the database-convert- prefix.
        for (String name : new String[] {"event_source.json", "user_notification.json"}) {
            assertFalse(new File(app.getFilesDir(), name).exists());
            assertTrue(new File(app.getFilesDir(), "database-convert-" + name).exists());
        }
    }

    @Test
    public void secondStartSkipsTheConversion() {
        // Cleared so a conversion would show up. It stays null afterwards, proving the second
        // start skipped conversion while the maps still loaded.
        EventConfig.eventStore = null;

        app.applicationInjector();

        assertNull(EventConfig.eventStore);
        assertNotNull(EventConfig.getInstance().sourcesByName.get("Phone"));
    }

    @Test
    public void versionFileThatDoesNotReadLeavesTheMapsAsTheyWere() throws IOException {
        // A version file that does not parse leaves both maps empty instead of throwing out of the
        // start.
        write("tmnotify_version.json", "not a version");

        app.applicationInjector();

        assertTrue(EventConfig.getInstance().sourcesByName.isEmpty());
        assertTrue(EventConfig.getInstance().triggers.isEmpty());
    }

    @Test
    public void triggerFileWithoutTriggersStartsWithNone() throws IOException {
        // A JSON object without triggers gives an empty trigger map, while sources still load.
        write("trigger.json", "{}");

        app.applicationInjector();

        assertTrue(EventConfig.getInstance().triggers.isEmpty());
        assertNotNull(EventConfig.getInstance().sourcesByName.get("Phone"));
    }

    /**
     * Writes into the app's files directory, replacing any existing file of that name.
     */
    private void write(String name, String content) throws IOException {
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), name))) {
            writer.write(content);
        }
    }

    private static List<AttributeCode> indicators(EventBinding binding) {
        List<AttributeCode> codes = new ArrayList<>();
        for (NotificationRecord record : binding.notifications) {
            codes.add(record.indicator);
        }
        return codes;
    }
}
