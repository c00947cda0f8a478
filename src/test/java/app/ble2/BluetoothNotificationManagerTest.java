/*
 * Drives the application's device manager end to end on Robolectric's paused main looper. Each
 * test starts the app through Wristband.startApp and moves virtual time forward with run. It then
 * checks the TileDevice the manager added, or the scan task's result, against what the wristband
 * saw. With startApp(true) the wristband is a device added at start; with startApp(false) it is
 * found only by a scan. tearDown resets the shared state so that the tests do not depend on each
 * other's order.
 */
package app.ble2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import app.ble.TileDevice;
import app.notification.ConnectionState;
import app.notification.ConnectionType;
import async.Task;
import ble.connection.BleManager;
import com.solnorio.bluetooth.android.le.BleAndroidService;
import com.solnorio.wearables.tmnotify.TmNotifyApplication;
import host.Wristband;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import testing.AppState;

/**
 * The device manager as TmNotifyApplication builds it (AppComponent), against the stand-in
 * wristband host.Wristband. The application starts lazily so that the wristband is there first.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BluetoothNotificationManagerTest {

    @After
    public void tearDown() {
        // Runs after every test, so each test begins with a fresh lazily created application and
        // wristband.
        AppState.reset();
    }

    private static BluetoothNotificationManager manager() {
        // The cast holds only because the test application is TmNotifyApplication; under
        // LazyApplication the first call is what creates it.
        return ((TmNotifyApplication) RuntimeEnvironment.getApplication()).getTmNotify();
    }

    private static TileDevice added() {
        // Assumes at least one device was added and returns the first; with none it throws
        // NoSuchElementException.
        return manager().addedDevices.iterator().next();
    }

    private static void run(long millis) {
        // Advances the paused main looper by millis of virtual time and runs every task and
        // delayed message due in that span; this is how the tests step through timers and scan
        // windows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A wristband saved before is connected by the start, and gets the do-not-disturb flags. */
    @Test
    public void savedWristbandIsConnectedAtStart() {
        Wristband band = Wristband.startApp(true);
        // One second is enough for the saved wristband to connect and receive its startup writes.
        run(1000);
        assertEquals(Wristband.ADDRESS, added().getAddress());
        assertEquals(ConnectionState.CONNECTED, added().connectionState);
        assertTrue(band.isConnected());
        assertNotNull(band.lastWrite("5160BE9D"));
    }

    /** The scan runs its 8 s window and reports the wristband by its advertised name. */
    @Test
    public void scanFindsTheWristbandAndReportsItsName() {
        Wristband.startApp(false);
        Task scan = manager().startScan();
        // At 7.9 s the 8 s scan window is still open; the further 0.2 s crosses it, so the scan
        // task completes.
        run(7900);
        assertFalse(scan.isComplete());
        run(200);
        // The result is a collection of TileDevice; the first entry is taken, since the wristband
        // is the only device advertising.
        TileDevice found = (TileDevice) ((Collection<?>) scan.getResult()).iterator().next();
        assertEquals(Wristband.NAME, found.getName());
    }

    @Test
    public void batteryAndRevisionsReachTheDevice() {
        Wristband band = Wristband.startApp(true);
        run(1000);
        // The wristband reports 85 when it connects; a battery notification of 42 replaces that
        // value within 100 ms.
        assertEquals(85, added().batteryLevel);
        band.sendBattery(42);
        run(100);
        assertEquals(42, added().batteryLevel);
        Task signature = added().loadSignature();
        run(1000);
        // The signature is built as hardware.firmware(software): "B1", "168" and "1.0b161" give
        // "B1.168(1.0b161)".
        assertEquals("B1.168(1.0b161)", signature.getResult());
    }

    /** A found wristband added under a new name (the rename dialog's chain) gets the name written. */
    @Test
    public void renameIsWrittenToTheWristband() {
        Wristband band = Wristband.startApp(false);
        Task scan = manager().startScan();
        // 8.1 s lets the 8 s scan finish before its result is read.
        run(8100);
        TileDevice found = (TileDevice) ((Collection<?>) scan.getResult()).iterator().next();
        Task renamed = new Task();
        // DeviceNameWriter runs when addDevice succeeds and completes the renamed task; the name
        // is passed with spaces around it on purpose.
        manager().addDevice(found).addSuccessListener(new DeviceNameWriter(" Kitchen ", found, manager(), renamed));
        run(1000);
        assertTrue(renamed.isSuccessful());
        // The surrounding spaces are trimmed both in the UTF-8 bytes written to the wristband and
        // in the name the device keeps.
        assertArrayEquals("Kitchen".getBytes(StandardCharsets.UTF_8), band.lastWrite("5160EEDD"));
        assertEquals("Kitchen", found.getName());
    }

    /** After the start's scan (which reconnects known devices) the link drops; 20 s later it is back. */
    @Test
    public void droppedLinkReconnectsAfter20Seconds() {
        Wristband band = Wristband.startApp(true);
        // Nine seconds let the start's 8 s scan end first, so its reconnect of known devices
        // cannot hide the timer under test.
        run(9000);
        band.dropLink();
        run(19000);
        // 19 s after the drop the device is still disconnected; at 21 s the 20 s reconnect delay
        // has fired.
        assertEquals(ConnectionState.DISCONNECTED, added().connectionState);
        run(2000);
        assertEquals(ConnectionState.CONNECTED, added().connectionState);
        // A second GATT connection was opened for the reconnect; the first one was not reused.
        assertEquals(2, band.gatts.size());
    }

    /** Bluetooth switched off and on again (StateChangeListener): the wristband is connected again. */
    @Test
    public void bluetoothOffAndOnReconnects() {
        Wristband band = Wristband.startApp(true);
        run(9000);
        Application app = RuntimeEnvironment.getApplication();
        // Switches the adapter off and then on, broadcasting each change; the wristband must be
        // disconnected after OFF and connected again after ON.
        for (int state : new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON}) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state);
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
            run(1000);
            assertEquals(state == BluetoothAdapter.STATE_ON, band.isConnected());
        }
        assertEquals(ConnectionState.CONNECTED, added().connectionState);
    }

    @Test
    public void serviceRunsInForegroundWhileConnected() {
        Wristband band = Wristband.startApp(true);
        run(1000);
        Application app = RuntimeEnvironment.getApplication();
        // The first service the app started must be BleAndroidService.
        assertEquals(BleAndroidService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Notification ongoing = shadowOf(band.service).getLastForegroundNotification();
        // An ongoing notification together with a foreground state that was never stopped means
        // the service stays in the foreground while the device is connected.
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertFalse(shadowOf(band.service).isForegroundStopped());
        assertEquals(ConnectionState.CONNECTED, added().connectionState);
    }

    /** A scan that finds only devices already added reconnects them and reports failure. */
    @Test
    public void scanFindingOnlyKnownDevicesFails() {
        Wristband.startApp(true);
        run(9000);
        Task scan = manager().startScan();
        // The second scan sees only the wristband that is already added, so the task completes
        // without success while the device stays connected.
        run(9000);
        assertFalse(scan.isSuccessful());
        assertTrue(scan.isComplete());
        assertEquals(ConnectionState.CONNECTED, added().connectionState);
    }

    /** While a screen watches, the signal is polled every 4 s: -95 and below FAR, to -80 MODERATE, above NEAR. */
    @Test
    public void signalStrengthThresholds() {
        Wristband band = Wristband.startApp(true);
        run(9000);
        BleManager link = (BleManager) added().connection;
        band.setRssi(-95);
        link.reconnecting = true; // as TileDevice.addObserver does for the first watching screen
        // Calling reconnect with reconnecting set starts the signal polling; half a second later
        // the first reading, -95, gives FAR.
        link.reconnect();
        run(500);
        assertEquals(ConnectionType.FAR, added().connectionType);
        // -94 is one above the FAR boundary; each 4.5 s wait covers one 4 s poll.
        band.setRssi(-94);
        run(4500);
        assertEquals(ConnectionType.MODERATE, added().connectionType);
        band.setRssi(-80);
        run(4500);
        assertEquals(ConnectionType.MODERATE, added().connectionType);
        // -80 still gave MODERATE, so -79 is the first value that counts as NEAR.
        band.setRssi(-79);
        run(4500);
        assertEquals(ConnectionType.NEAR, added().connectionType);
    }

    /** A scan started when the previous one reports is not blocked by it. */
    @Test
    public void secondScanStartedOnTheFirstResultRuns() {
        Wristband.startApp(false);
        Task[] second = new Task[1];
        // The second scan is started from inside the first scan's success listener, while the
        // first scan is still finishing.
        manager().startScan().addSuccessListener(devices -> second[0] = manager().startScan());
        run(8100);
        assertNotNull(second[0]);
        // The second scan needs its own full 8 s window before it reports success.
        run(8100);
        assertTrue(second[0].isSuccessful());
    }
}
