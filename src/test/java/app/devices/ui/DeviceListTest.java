/*
 * Exercises the device list screen through MainActivity the way a user taps it. Each test sets up
 * the wristband and Bluetooth state, opens the list with open, then clicks rows and dialog
 * buttons. It checks row texts, icons, dialog titles, shared preferences and what reached the
 * wristband. Time moves only through run on the paused main looper, so a tap is usually followed
 * by run(0) to let the work it posted happen. Rows are read from the adapters' ListItem arrays,
 * icons are compared by the resource id they came from, and dialogs are found as the one shown
 * last.
 */
package app.devices.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import app.ble.TileDevice;
import app.ble.gatt.DeviceSession;
import app.ble2.BluetoothNotificationManager;
import app.connection.ConnectionOptionsFragment;
import app.event.EventType;
import app.list.GridItemModel;
import app.list.ListItem;
import host.Wristband;
import testing.AppState;

/**
 * The device list, opened from the menu's second row as a user would, with the stand-in wristband
 * (host.Wristband). The application starts lazily so that the wristband can be there first.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceListTest {

    @After
    public void tearDown() {
        // Clears the shared state, so each test gets a new lazily created application.
        AppState.reset();
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static BluetoothNotificationManager manager() {
        return ((TmNotifyApplication) app()).getTmNotify();
    }

    private static ListItem row(GridItemModel model, int index) {
        // Assumes the adapter's items are a ListItem array, indexed in the order the rows are
        // shown.
        return ((ListItem[]) model.items)[index];
    }

    private static int resId(Drawable drawable) {
        // Robolectric records the resource each drawable was loaded from; the tests compare these
        // ids instead of the drawables themselves.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static AlertDialog dialog() {
        // Returns the dialog shown last, so each step sees the dialog it opened; the cast throws
        // for an androidx AlertDialog, which is why the location test casts on its own.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static CharSequence title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle();
    }

    /** Starts MainActivity and opens the device list from the menu's second row. */
    private static DeviceListFragment open() {
        // setup takes the activity through create, start and resume before the menu is used.
        return open(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static DeviceListFragment open(MainActivity activity) {
        // run(0) lets the work already posted on the main looper run before the menu row is
        // clicked.
        run(0);
        // Row 1 of the main menu opens the device list; the click goes to the button in the row's
        // holder.
        row(activity.mainFragment.adapter, 1).holder.button.performClick();
        run(0);
        // The list is looked up by its fragment tag; null means the click did not open it.
        DeviceListFragment list = (DeviceListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("device_list_fragment_tag");
        assertNotNull(list);
        // The shown list has the signal strength of connected devices read.
        run(1000);
        return list;
    }

    private static ListItem[] rows(DeviceListFragment list) {
        return (ListItem[]) list.listAdapter.items;
    }

    @Test
    public void listShowsTheDevicesSortedWithBatteryAndSignalAndFollowsThem() {
        Wristband band = Wristband.startApp(true);
        // The saved wristband connects during this first second.
        run(1000);
        // A second, never connected device added through the manager sorts before "TM Band".
        TileDevice other = new TileDevice(new DeviceSession(BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice("C4:7A:11:00:00:02")));
        other.cachedName = "Desk";
        manager().addDevice(other);
        DeviceListFragment list = open();
        assertEquals("Devices", ((MainActivity) list.requireActivity()).binding.statusText.getText().toString());
        ListItem[] rows = rows(list);
        // Five rows are the two devices plus three fixed cells; with one device the list has four,
        // as the unpairing test shows.
        assertEquals(5, rows.length);
        assertEquals(other, ((DeviceListItem) rows[0].data).device);
        // A device that never connected shows 0% as its battery title.
        assertEquals("0%", rows[0].title);
        assertEquals(Wristband.NAME, ((DeviceListItem) rows[1].data).device.getName());
        assertEquals("85%", rows[1].title);
        // The subtitle joins the name, the signal class and the battery level as sentences.
        assertEquals("Device TM Band. Near. Battery 85%.", rows[1].subtitle);
        assertEquals(0x7f0800af, resId(rows[1].icon));
        // 85 falls in the band from 61 to 95, so the check icon is the id the battery test expects
        // for 61 and 95.
        assertEquals(0x7f08009d, resId(rows[1].checkIcon));
        // The name label is a sibling of the row button, found in the button's parent by
        // R.id.textView2.
        TextView name = ((View) rows[1].holder.button.getParent()).findViewById(R.id.textView2);
        assertEquals(Wristband.NAME, name.getText().toString());
        // Then the cells to add a device, the connection options and the version.
        assertEquals(Integer.valueOf(1), ((DeviceListItem) rows[2].data).id);
        assertEquals("Connection options", rows[3].title);
        assertEquals("App version: 1.1.7791-72", rows[4].holder.button.getText().toString());
        // The version cell is shown but disabled.
        assertFalse(rows[4].holder.button.isEnabled());

        // Battery, signal and connection state refresh the row.
        band.sendBattery(20);
        // 100 ms lets the battery notification reach the row.
        run(100);
        assertEquals("20%", rows(list)[1].title);
        band.setRssi(-90);
        // Nine seconds cover at least two 4 s signal polls; -90 lies between -95 and -80, so the
        // class becomes Moderate.
        run(9000);
        assertEquals("Device TM Band. Moderate. Battery 20%.", rows(list)[1].subtitle);
        band.dropLink();
        run(100);
        // Once the link drops, the title goes back to 0% and both icons change; the check icon
        // becomes the one the battery test expects for level 5.
        assertEquals("0%", rows(list)[1].title);
        assertEquals(0x7f0800ae, resId(rows(list)[1].icon));
        assertEquals(0x7f08009a, resId(rows(list)[1].checkIcon));
    }

    /** Battery icons: up to 5 (or not connected) the fallback, then up to 30, 60, 95 and above. */
    @Test
    public void batteryIconFollowsTheLevelThresholds() {
        Wristband band = Wristband.startApp(true);
        run(1000);
        // With only the wristband added, its row is row 0.
        DeviceListFragment list = open();
        // Each pair is a level to send and the check icon id expected for it; the pairs sit on
        // both sides of each threshold, so 30 and 31 give different ids while 6 and 30 share one.
        int[][] cases = {{5, 0x7f08009a}, {6, 0x7f08009b}, {30, 0x7f08009b}, {31, 0x7f08009c},
                {60, 0x7f08009c}, {61, 0x7f08009d}, {95, 0x7f08009d}, {96, 0x7f08009e}};
        for (int[] level : cases) {
            band.sendBattery(level[0]);
            run(100);
            // The message names the level, so a failing case can be told apart.
            assertEquals("level " + level[0], level[1], resId(rows(list)[0].checkIcon));
        }
    }

    @Test
    public void addingFindsTheWristbandRenamesAndSavesIt() {
        Wristband band = Wristband.startApp(false);
        // Nine seconds let the start-up scan window pass before the list is opened.
        run(9000);
        DeviceListFragment list = open();
        // With no device added, row 0 is the add cell.
        row(list.listAdapter, 0).holder.button.performClick();
        run(0);
        // Location is on: no prompt, the progress shows while the scan runs.
        assertEquals("Please wait…", title(dialog()));
        // The 8 s scan ends within these 8.1 s, and the picker replaces the progress dialog.
        run(8100);
        assertEquals("Select a device", title(dialog()));
        ListView picker = dialog().findViewById(R.id.device_picker_list);
        // Each picker entry is the device name followed by the start of its address in
        // parentheses.
        assertEquals("TM Band (C4:7A)", picker.getAdapter().getItem(0));
        shadowOf(picker).performItemClick(0);
        run(0);
        assertEquals("Device name", title(dialog()));
        EditText name = dialog().findViewById(R.id.device_name_edit);
        // The name field starts out with the advertised name.
        assertEquals(Wristband.NAME, name.getText().toString());
        // The spaces around the entered name are trimmed before the name is written and stored.
        name.setText(" Kitchen ");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
        // The progress dialog is kept so that its dismissal can be checked after other dialogs
        // have appeared.
        Dialog progress = dialog();
        assertEquals("Please wait…", title(dialog()));
        // Within 3 s the device is connected and renamed, and the progress dialog is dismissed.
        run(3000);
        assertFalse(progress.isShowing());
        assertTrue(band.isConnected());
        assertArrayEquals("Kitchen".getBytes(StandardCharsets.UTF_8), band.lastWrite("5160EEDD"));
        Context context = app();
        // The saved set holds the address, and the custom name is stored under the address with
        // its colons removed.
        assertEquals(Collections.singleton(Wristband.ADDRESS),
                context.getSharedPreferences("tmnotify_prefs", 0).getStringSet("ble_devices", null));
        assertEquals("Kitchen", context.getSharedPreferences("tmnotify_prefs", 0).getString("C47A11000001", null));
        // Row 0 is now the added device and shows the new name.
        assertEquals("Device Kitchen. Near. Battery 85%.", rows(list)[0].subtitle);
    }

    /** Location off: the prompt first; its positive button opens the location settings. */
    @Test
    public void locationOffAsksFirstAndOpensTheLocationSettings() {
        Wristband.startApp(false);
        // With location off, the add shows a prompt first instead of scanning.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        DeviceListFragment list = open();
        row(list.listAdapter, 0).holder.button.performClick();
        run(0);
        // This prompt is an androidx AlertDialog, so the platform-typed dialog() helper cannot be
        // used for it.
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
        Activity activity = list.requireActivity();
        // The settings screen is started for a result, and the add continues when that result
        // comes back.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
        // Back from the settings with location on: the add goes on with the scan.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // receiveResult must get the same intent that was started, so that Robolectric matches the
        // result to that request.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        run(0);
        assertEquals("Please wait…", title(dialog()));
        run(8100);
        assertEquals("Select a device", title(dialog()));
    }

    @Test
    public void scanThatFindsNothingShowsTheError() {
        // No wristband is started; the permissions and the enabled adapter only let the scan run
        // and find nothing.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceListFragment list = open();
        row(list.listAdapter, 0).holder.button.performClick();
        // When the 8 s window ends with nothing found, the error dialog replaces the progress
        // dialog.
        run(8100);
        assertEquals("Error", title(dialog()));
        assertTrue(dialog().isShowing());
        // Nothing is added when the scan finds no device.
        assertTrue(manager().addedDevices.isEmpty());
    }

    /** The second extra cell opens the connection options; a switch stores the value it shows. */
    @Test
    public void connectionOptionSwitchStoresWhatItShows() {
        // The controller is kept so that the activity can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With no device added, row 1 of the device list is the connection options cell.
        row(open(controller.get()).listAdapter, 1).holder.button.performClick();
        run(0);
        ConnectionOptionsFragment options = options(controller);
        assertTrue(options.isResumed());
        EventType[] rules = {EventType.DEVICE_CONNECTION, EventType.DEVICE_DISCONNECTION};
        boolean[] stored = new boolean[2];
        for (int i = 0; i < 2; i++) {
            ListItem item = row(options.adapter, i);
            // stored is read from the presenter's config and is the value the switch must show.
            stored[i] = options.getPresenter().config.findEvent(rules[i]).rule.enabled;
            assertEquals(stored[i], item.holder.checkBox.isChecked());
            // A tap on the switch itself toggles it, a tap on the row toggles it back.
            item.holder.checkBox.performClick();
            assertEquals(!stored[i], item.holder.checkBox.isChecked());
            assertEquals(!stored[i], options.getPresenter().config.findEvent(rules[i]).rule.enabled);
            // A click on the row toggles the same rule, so the switch and the config are both back
            // to stored.
            item.holder.button.performClick();
            assertEquals(stored[i], item.holder.checkBox.isChecked());
            assertEquals(stored[i], options.getPresenter().config.findEvent(rules[i]).rule.enabled);
        }
        // Switched off, then the activity is recreated (a rotation): the screen comes back with it.
        row(options.adapter, 0).holder.checkBox.performClick();
        // recreate destroys and rebuilds the activity; the restored screen must show rule 0
        // flipped and rule 1 unchanged, which proves the toggle was stored and not only shown.
        controller.recreate();
        run(0);
        assertEquals(!stored[0], row(options(controller).adapter, 0).holder.checkBox.isChecked());
        assertEquals(stored[1], row(options(controller).adapter, 1).holder.checkBox.isChecked());
    }

    private static ConnectionOptionsFragment options(ActivityController<MainActivity> controller) {
        // Looks the fragment up in the activity the controller holds now, so it also works after
        // recreate.
        return (ConnectionOptionsFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("ConnectionOptionsFragment");
    }

    /** Unpairing in the system removes the device; Bluetooth turned on brings saved ones back. */
    @Test
    public void unpairingRemovesTheDeviceAndBluetoothOnRefreshes() {
        Wristband band = Wristband.startApp(true);
        run(1000);
        DeviceListFragment list = open();
        // Four rows are the wristband and the three fixed cells.
        assertEquals(4, rows(list).length);
        // A bond change from bonded to none for the wristband's device is what removes it.
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, band.device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDED));
        run(100);
        // Removal clears the device from the manager, from the list and from the saved set.
        assertTrue(manager().addedDevices.isEmpty());
        assertEquals(3, rows(list).length);
        assertTrue(app().getSharedPreferences("tmnotify_prefs", 0).getStringSet("ble_devices", null).isEmpty());

        // Saved again (still bonded to the phone); turning Bluetooth on reloads the list.
        app().getSharedPreferences("tmnotify_prefs", 0).edit()
                .putStringSet("ble_devices", Collections.singleton(Wristband.ADDRESS)).commit();
        // This broadcast carries the new state as EXTRA_STATE; 3 s let the saved device reload and
        // reconnect.
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        run(3000);
        assertEquals(4, rows(list).length);
        // 85% shows the device is connected again, since a device that is not connected shows 0%.
        assertEquals("85%", rows(list)[0].title);
    }
}
