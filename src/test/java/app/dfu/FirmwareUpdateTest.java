/*
 * Runs the device screen's firmware row through its check and its update. check starts the app
 * with the saved wristband and the given revision strings, taps through the menu, the device list
 * and the device screen, and returns the dialog the check leaves. confirm presses that dialog's
 * positive button and finds the DfuService start among the started services. send then plays the
 * DFU library's events as local broadcasts for the wristband's address, and bar reads the progress
 * shown. check sets band and screen, which the later steps use, so it must run first in every
 * test.
 */
package app.dfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnorio.wearables.tmnotify.firmwareupdate.dfu.DfuService;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.ble.TileDevice;
import app.devices.ui.DeviceListFragment;
import app.dfu2.DeviceFragment;
import app.dfu2.DevicePresenter;
import app.list.GridItemModel;
import app.list.ListItem;
import host.Wristband;
import no.nordicsemi.android.dfu.DfuBaseService;
import testing.AppState;

/**
 * The device screen's firmware row: the check of the wristband's revisions against the
 * bundled image (dfu_app_software_version 161, old stack 158) and the update run through Nordic's
 * DFU library, whose events arrive as the local broadcasts DfuServiceListenerHelper receives.
 * The stand-in wristband reports the SoftDevice id as its firmware revision (2A26; 157 is the old
 * stack) and the app build after the last 'b' of its software revision (2A28).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirmwareUpdateTest {
    /**
     * Set by check and read by the other helpers, so each test calls check before anything else.
     */
    private Wristband band;
    private DeviceFragment screen;

    @After
    public void tearDown() {
        AppState.reset();
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ListItem row(GridItemModel model, int index) {
        return ((ListItem[]) model.items)[index];
    }

    /** Starts the app with the saved wristband, opens its device screen and taps the firmware row. */
    private AlertDialog check(String firmware, String software) {
        band = Wristband.startApp(true);
        // The revisions are set before the first run, so the values read at connect are these.
        band.firmware.setValue(firmware.getBytes(StandardCharsets.UTF_8));
        band.software.setValue(software.getBytes(StandardCharsets.UTF_8));
        run(1000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(0);
        row(activity.mainFragment.adapter, 1).holder.button.performClick();
        run(0);
        FragmentManager fragments = activity.getSupportFragmentManager();
        DeviceListFragment list = (DeviceListFragment) fragments.findFragmentByTag("device_list_fragment_tag");
        // Row 0 of the list is the saved wristband; clicking it opens its device screen.
        row(list.listAdapter, 0).holder.button.performClick();
        run(1000);
        screen = (DeviceFragment) fragments.findFragmentByTag("device_fragment_tag");
        // Row 3 of the device screen's menu is the firmware row.
        row(screen.menuModel, 3).holder.button.performClick();
        // One second lets the revisions be compared; the result is shown in the screen's
        // progressDialog.
        run(1000);
        return screen.progressDialog;
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Confirms the READY dialog and returns the DfuService start it made. */
    private Intent confirm(AlertDialog ready) {
        ready.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
        Intent started;
        // Skips services started earlier until DfuService is found; at null no started service is
        // left, and the assert below reports that.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !DfuService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        return started;
    }

    private static void send(String action, int data) {
        // Every broadcast carries the wristband's address, the data value and a remote error type,
        // so the same helper serves both progress and error events.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(action)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, Wristband.ADDRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, data)
                .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_DFU_REMOTE));
        // run(0) lets the work the receiver posted update the dialog.
        run(0);
    }

    private int bar() {
        // The progress bar is looked up in the dialog by a raw view id.
        return ((ProgressBar) screen.progressDialog.findViewById(2131296423)).getProgress();
    }

    /** The wristband runs the build the app carries: UPDATED. */
    @Test
    public void sameBuildIsUpToDate() {
        // "1.0b161" gives build 161, the same as the bundled 161, so no update is offered.
        assertEquals("The firmware is up to date.", message(check("168", "1.0b161")));
    }

    /** An older build shows READY; confirming it runs DfuService with the app image, then a reconnect. */
    @Test
    public void confirmedUpdateRunsTheLibraryAndReconnects() {
        // Build 160, read after the last 'b', is below 161, so the dialog offers the update.
        AlertDialog ready = check("168", "1.0b160");
        assertEquals("A new firmware is available. Update now? Keep the device close until the update ends.",
                message(ready));
        Intent started = confirm(ready);
        assertEquals(Wristband.ADDRESS, started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // The image is passed as a raw resource id; the old-stack test expects a different id.
        assertEquals(0x7f0f0003, started.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0));
        assertEquals("Updating the firmware…", message(screen.progressDialog));
        // The screen shows 5 while DFU mode is being enabled, and 60 when the library reports 50.
        send(DfuBaseService.BROADCAST_PROGRESS, DfuBaseService.PROGRESS_ENABLING_DFU_MODE);
        assertEquals(5, bar());
        send(DfuBaseService.BROADCAST_PROGRESS, 50);
        assertEquals(60, bar());
        // The wristband restarts into its boot loader: the app's link drops.
        band.dropLink();
        run(100);
        send(DfuBaseService.BROADCAST_PROGRESS, DfuBaseService.PROGRESS_COMPLETED);
        assertEquals("The firmware update has completed.", message(screen.progressDialog));
        // Two seconds after completion the app has opened a second GATT connection to the
        // restarted wristband.
        run(2000);
        assertEquals(2, band.gatts.size());
        assertTrue(band.isConnected());
        TileDevice device = ((DevicePresenter) screen.getPresenter()).device;
        // After the reconnect the hardware revision is "B1" again and the software revision is
        // null.
        assertEquals("B1", device.hardwareRevision);
        assertNull(device.softwareRevision);
        // A late event from the ended run changes nothing.
        FirmwareUpdater updater = ((DevicePresenter) screen.getPresenter()).dfuHelper;
        // Calls the library listener directly after the run has ended; the message must stay
        // unchanged, so events that arrive late are ignored.
        updater.listener.onProgressChanged(Wristband.ADDRESS, 80, 0f, 0f, 1, 1);
        updater.listener.onDfuCompleted(Wristband.ADDRESS);
        assertEquals("The firmware update has completed.", message(screen.progressDialog));
    }

    /**
     * Android creates DfuService from the intent the app started and runs it on the service's own
     * thread. The stand-in wristband has no DFU boot loader, so the library's run ends in its error.
     */
    @Test
    public void startedDfuServiceRunsAndTheDialogShowsItsOutcome() throws Exception {
        Intent started = confirm(check("168", "1.0b160"));
        // ServiceController builds DfuService with the intent that was started and runs onCreate;
        // startCommand then delivers that intent as a real start would.
        ServiceController<DfuService> controller = ServiceController.of(new DfuService(), started).create();
        controller.startCommand(0, 1);
        // The library works on the service's own thread, so the loop alternates main looper steps
        // with short real sleeps, for up to 300 rounds or 30 s of virtual time, until the screen
        // reports that the run has ended.
        for (int i = 0; i < 300 && screen.dfuRunning; i++) {
            run(100);
            Thread.sleep(10);
        }
        assertEquals("The firmware update failed.", message(screen.progressDialog));
        assertFalse(screen.dfuRunning);
        // destroy takes the service through onDestroy before the test ends.
        controller.destroy();
    }

    /** A wristband on the old stack (SoftDevice 157) gets the other image. */
    @Test
    public void oldStackGetsTheOldStackImage() {
        // Firmware revision 157 marks the old stack and selects the other image.
        Intent started = confirm(check("157", "1.0b157"));
        assertEquals(0x7f0f0002, started.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0));
    }

    /** The library's error ends the run with the error dialog; a new run can start after it. */
    @Test
    public void rejectedUpdateShowsItsErrorAndEndsTheRun() {
        confirm(check("168", "1.0b160"));
        // The error broadcast ends the run and shows the rejection message.
        send(DfuBaseService.BROADCAST_ERROR, 2052);
        assertEquals("The device rejected the firmware update.", message(screen.progressDialog));
        FirmwareUpdater updater = ((DevicePresenter) screen.getPresenter()).dfuHelper;
        // updateTask is null once the run has ended, and that lets a new run start.
        assertNull(updater.updateTask);
        // A progress event after the error leaves both the message and dfuRunning unchanged.
        send(DfuBaseService.BROADCAST_PROGRESS, 50);
        assertEquals("The device rejected the firmware update.", message(screen.progressDialog));
        assertFalse(screen.dfuRunning);
    }
}
