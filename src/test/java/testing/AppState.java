/*
 * Clears the app's process-wide static state between Robolectric tests. It closes and drops both
 * database singletons, and turns off and unregisters the crash reporter. It then empties the
 * listener, remover and logger registries, resets the GATT operation queue and the call-state
 * flags, and refreshes the notification-listener cache. Each test's tearDown calls reset() once
 * the test is done.
 */
package testing;

import app.ble.gatt.GattOperationQueue;
import app.event.EventConfig;
import app.receiver.BluetoothState;
import app.receiver.BluetoothStateReceiver;
import app.receiver.BondStateReceiver;
import async.AppLog;
import com.solnorio.wearables.tmnotifications.config.database.TmNotificationsDatabase;
import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase;
import com.solnorio.wearables.tmnotify.receivers.GsmTelephonyReceiver;
import com.solnorio.wearables.tmnotify.receivers.SolnoRioReceiver;

import org.acra.ACRA;
import org.acra.reporter.ErrorReporterImpl;

/**
 * Robolectric keeps one class loader for the tests of a run, so the app's static state outlives each
 * test's Application. Tests call reset() after each test so that the next one starts as a new install.
 */
public final class AppState {
    private AppState() {
    }

    public static void reset() {
        // Each database is closed before its reference is dropped, so that no connection is left
        // open once nothing refers to it.
        if (TmNotifyDatabase.instance != null) {
            TmNotifyDatabase.instance.close();
            TmNotifyDatabase.instance = null;
        }
        if (TmNotificationsDatabase.instance != null) {
            TmNotificationsDatabase.instance.close();
            TmNotificationsDatabase.instance = null;
        }
        // The app's start initialises ACRA: its exception handler must not outlive the test.
        if (ACRA.getErrorReporter() instanceof ErrorReporterImpl) {
            ACRA.getErrorReporter().setEnabled(false);
            ((ErrorReporterImpl) ACRA.getErrorReporter()).unregister();
        }
        EventConfig.instance = null;
        EventConfig.notificationRepository = null;
        EventConfig.eventStore = null;
        BondStateReceiver.removers.clear();
        BluetoothStateReceiver.listeners.clear();
        BluetoothStateReceiver.lastState = BluetoothState.UNKNOWN;
        AppLog.loggers.clear();
        GattOperationQueue.currentOperation = null;
        GattOperationQueue.pendingOperations.clear();
        GattOperationQueue.lastRunTime = 0;
        GsmTelephonyReceiver.inCall = false;
        SolnoRioReceiver.callId = -1;
        SolnoRioReceiver.ringing = false;
        // NotificationManagerCompat caches the granted notification listeners and keeps them when the
        // setting is gone: an empty setting refreshes the cache.
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        // The returned set is discarded: the call is made only so that the cache is refreshed.
        androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(context);
    }
}
