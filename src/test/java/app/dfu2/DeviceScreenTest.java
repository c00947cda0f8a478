/*
 * Drives the device screen through Robolectric the way a user reaches it. Each test starts the app
 * with Wristband.startApp, and open() idles the main looper, clicks the main menu's second row and
 * then the first device row, and fetches the DeviceFragment by its tag. The helpers read rows out
 * of a GridItemModel's ListItem array and count the band's recorded writes. Assertions then check
 * enabled buttons, dialog outcomes and write counts after simulated time has passed. Shared app
 * state, such as the manager's added devices, is cleared by AppState.reset after each test.
 */
package app.dfu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.solnorio.wearables.tmnotify.TmNotifyApplication;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ble.TileDevice;
import app.ble.gatt.DeviceSession;
import app.ble2.BluetoothNotificationManager;
import app.devices.ui.DeviceListFragment;
import app.list.GridItemModel;
import app.list.ListItem;
import host.Wristband;
import testing.AppState;

/**
 * The device screen, opened from the device list's row of the stand-in wristband (host.Wristband)
 * as a user would: menu row 2, then the device's row.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceScreenTest {

    @After
    public void tearDown() {
        // Resetting after every test keeps static singletons, saved devices and the band's
        // connection from leaking into the next test.
        AppState.reset();
    }

    /**
     * Advances the paused main looper by the given simulated time and runs every task posted for
     * that span. run(0) runs only what is due now, so delayed work such as reconnects and LED
     * sequences happens only when time is advanced here.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reaches the manager through the application instance, the same object the screens use, so
     * added devices seen here are the app's own list.
     */
    private static BluetoothNotificationManager manager() {
        return ((TmNotifyApplication) RuntimeEnvironment.getApplication()).getTmNotify();
    }

    /**
     * Casts the model's item store to ListItem[] and indexes it, so an index past the end throws
     * ArrayIndexOutOfBoundsException rather than returning null.
     */
    private static ListItem row(GridItemModel model, int index) {
        return ((ListItem[]) model.items)[index];
    }

    /** Starts the app with the saved wristband in range and opens its device screen. */
    private static DeviceFragment open() {
        return open(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * The controller overload lets a test keep the controller for a later recreate. The app runs
     * for three seconds before the activity is set up. The one-second pause while the device list
     * is shown matters because the version row shows revisions read when the list opened.
     */
    private static DeviceFragment open(ActivityController<MainActivity> controller) {
        run(3000);
        MainActivity activity = controller.setup().get();
        run(0);
        // Index 1 is the menu's second row, which opens the device list.
        row(activity.mainFragment.adapter, 1).holder.button.performClick();
        run(0);
        FragmentManager fragments = activity.getSupportFragmentManager();
        DeviceListFragment list = (DeviceListFragment) fragments.findFragmentByTag("device_list_fragment_tag");
        run(1000);
        // Row 0 of the list is the saved wristband; clicking it replaces the list with the device
        // screen, looked up by its tag below.
        row(list.listAdapter, 0).holder.button.performClick();
        run(0);
        DeviceFragment screen = (DeviceFragment) fragments.findFragmentByTag("device_fragment_tag");
        assertNotNull(screen);
        return screen;
    }

    /**
     * In these tests row 0 sends vibration, row 1 the LED sequence, row 2 asks for removal and row
     * 4 holds the version text.
     */
    private static boolean enabled(DeviceFragment screen, int index) {
        return row(screen.menuModel, index).holder.button.isEnabled();
    }

    /**
     * Counts only writes whose characteristic UUID, uppercased so hex case does not matter, starts
     * with the given prefix; writes to any other characteristic are ignored.
     */
    private static int writes(Wristband band) {
        int count = 0;
        for (java.util.Map.Entry<java.util.UUID, byte[]> write : band.writes) {
            count += write.getKey().toString().toUpperCase().startsWith("5160BE98") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void testVibrationAndLedWriteToTheConnectedWristband() {
        Wristband band = Wristband.startApp(true);
        DeviceFragment screen = open();
        // The status text carries the connected device's name.
        assertEquals(Wristband.NAME, ((MainActivity) screen.requireActivity()).binding.statusText.getText().toString());
        assertTrue(enabled(screen, 0) && enabled(screen, 1) && enabled(screen, 2) && enabled(screen, 3));
        // The version row shows the wristband's revisions, read when the list opened.
        assertEquals("Firmware version: B1.168(1.0b161)", row(screen.menuModel, 4).holder.button.getText().toString());
        // The version row is display only and stays disabled even while connected.
        assertFalse(enabled(screen, 4));
        row(screen.menuModel, 0).holder.button.performClick();
        // Four seconds lets the single vibration write go out before counting.
        run(4000);
        assertEquals(1, writes(band));
        row(screen.menuModel, 1).holder.button.performClick();
        // Five more seconds cover the whole colour sequence, so the count includes all six LED
        // writes.
        run(5000);
        // One pattern a colour: red, green, blue, yellow, purple, white.
        assertEquals(7, writes(band));
    }

    /**
     * The test rows (and the firmware row) are enabled only while the wristband is connected; a
     * recreate (a rotation) keeps the screen on its device.
     */
    @Test
    public void controlsFollowTheConnectionAndTheDeviceStaysAfterARecreate() {
        Wristband band = Wristband.startApp(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        open(controller);
        // recreate destroys and rebuilds the activity, so the screen must be looked up again from
        // the new activity's fragment manager.
        controller.recreate();
        run(0);
        DeviceFragment screen = (DeviceFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("device_fragment_tag");
        // The rebuilt screen's presenter still points at the band's address.
        assertEquals(Wristband.ADDRESS, screen.getPresenter().device.getAddress());
        assertEquals(Wristband.NAME, controller.get().binding.statusText.getText().toString());
        // dropLink breaks the connection from the band's side; 100 ms is enough for the screen to
        // react.
        band.dropLink();
        run(100);
        assertFalse(enabled(screen, 0) || enabled(screen, 1) || enabled(screen, 3));
        // Remove stays enabled while disconnected, so a band out of reach can still be forgotten.
        assertTrue(enabled(screen, 2));
        // 21 seconds of simulated time lets the app reconnect, which re-enables the test rows.
        run(21000);
        assertTrue(enabled(screen, 0) && enabled(screen, 1) && enabled(screen, 3));
    }

    /** Selecting another device while the screen is shown unhooks the one shown before. */
    @Test
    public void anotherSelectionLeavesNoListenerOnTheDeviceShownBefore() {
        Wristband.startApp(true);
        DevicePresenter presenter = open().getPresenter();
        TileDevice shown = presenter.device;
        // A second device on another address of the default adapter is added straight into the
        // manager's list so selectDevice can find it.
        TileDevice other = new TileDevice(new DeviceSession(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C4:7A:11:00:00:02")));
        manager().addedDevices.add(other);
        // Selecting by address must move the presenter's observer off the old device's
        // stateListeners and onto the new one's. Otherwise state changes of the old device would
        // still reach the screen.
        presenter.selectDevice(other.getAddress());
        assertFalse(shown.stateListeners.contains(presenter.observer));
        assertTrue(other.stateListeners.contains(presenter.observer));
    }

    @Test
    public void removeAsksThenForgetsTheWristbandAndGoesBack() {
        Wristband band = Wristband.startApp(true);
        DeviceFragment screen = open();
        // The parent fragment manager is taken before removal because the screen is popped
        // afterwards and is still needed to look up the list.
        FragmentManager fragments = screen.getParentFragmentManager();
        row(screen.menuModel, 2).holder.button.performClick();
        // The dialog is shown synchronously on click, so the latest dialog is the confirmation.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove device", shadowOf(ask).getTitle().toString());
        // Cancelled: nothing changes.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run(0);
        assertFalse(ask.isShowing());
        assertEquals(1, manager().addedDevices.size());
        assertTrue(screen.isResumed());

        // Confirming this time removes the device from the manager, disconnects the band, empties
        // the saved address set and pops back to the list.
        row(screen.menuModel, 2).holder.button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1000);
        assertTrue(manager().addedDevices.isEmpty());
        assertFalse(band.isConnected());
        // With the null default, a missing key fails with a NullPointerException, so the key must
        // exist and be empty.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("tmnotify_prefs", 0)
                .getStringSet("ble_devices", null).isEmpty());
        assertNull(fragments.findFragmentByTag("device_fragment_tag"));
        assertTrue(fragments.findFragmentByTag("device_list_fragment_tag").isResumed());
    }
}
