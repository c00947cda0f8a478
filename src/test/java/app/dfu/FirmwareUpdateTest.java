package app.dfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.devices.ui.DeviceListFragment;
import app.dfu2.DeviceFragment;
import app.list.GridItemModel;
import app.list.ListItem;
import host.Wristband;
import testing.AppState;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirmwareUpdateTest {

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

    static Wristband band;
    private static DeviceFragment open(String firmware, String software) {
        band = Wristband.startApp(true);
        band.firmware.setValue(firmware.getBytes(StandardCharsets.UTF_8));
        band.software.setValue(software.getBytes(StandardCharsets.UTF_8));
        run(1000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(0);
        row(activity.mMainFragment.adapter, 1).holder.button.performClick();
        run(0);
        FragmentManager fragments = activity.getSupportFragmentManager();
        DeviceListFragment list = (DeviceListFragment) fragments.findFragmentByTag("device_list_fragment_tag");
        row(list.listAdapter, 0).holder.button.performClick();
        run(1000);
        DeviceFragment screen = (DeviceFragment) fragments.findFragmentByTag("device_fragment_tag");
        assertNotNull(screen);
        return screen;
    }

    @Test
    public void explore() {
        DeviceFragment screen = open("168", "1.0b160");
        System.out.println("ROW3 " + row(screen.dfuController, 3).title + " enabled " + row(screen.dfuController, 3).holder.button.isEnabled());
        row(screen.dfuController, 3).holder.button.performClick();
        System.out.println("DLG0 " + shadowOf((android.app.Dialog) screen.progressDialog));
        run(1000);
        AlertDialog d = screen.progressDialog;
        System.out.println("DLG " + d + " msg " + (d == null ? null : shadowOf(d).getMessage()));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
        System.out.println("SVC " + started + " " + (started == null ? null : started.getExtras()));
        d = screen.progressDialog;
        System.out.println("DLG2 " + shadowOf(d).getMessage() + " " + ((ProgressBar) d.findViewById(2131296423)).getProgress());
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        lbm.sendBroadcast(new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS")
                .putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", Wristband.ADDRESS)
                .putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 50));
        run(0);
        System.out.println("PROG " + ((ProgressBar) screen.progressDialog.findViewById(2131296423)).getProgress());
        lbm.sendBroadcast(new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS")
                .putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", Wristband.ADDRESS)
                .putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", -6));
        run(3000);
        d = screen.progressDialog;
        System.out.println("DLG3 " + shadowOf(d).getMessage());
        app.ble.TileDevice dev = ((app.dfu2.DevicePresenter) screen.getPresenter()).device;
        System.out.println("DEV " + dev.connectionState + " " + dev.getSignature() + " " + band.gatts.size() + " " + band.isConnected());
        lbm.sendBroadcast(new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS")
                .putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", Wristband.ADDRESS)
                .putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 70));
        run(100);
        ((app.dfu.FirmwareUpdater) ((app.dfu2.DevicePresenter) screen.getPresenter()).dfuHelper).listener.onDfuCompleted(Wristband.ADDRESS);
        ((app.dfu.FirmwareUpdater) ((app.dfu2.DevicePresenter) screen.getPresenter()).dfuHelper).listener.onProgressChanged(Wristband.ADDRESS, 3, 0, 0, 0, 0);
        System.out.println("LATE ok");
    }
}
