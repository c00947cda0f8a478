/*
 * Exercises the main activity under Robolectric: its toolbar, status text and menu grid, the
 * Back-acting button, navigation that survives recreation, permission and activity-result
 * requests, keyboard dismissal, the do-not-disturb switch, the error-report row and the language
 * restart. Tests launch the activity through start(), which runs setup and then drains the main
 * looper, so fragment transactions posted during creation have already run. row() finds grid rows
 * by title. It first forces a measure and layout so the GridView creates its child views and their
 * ItemHolder tags. AppState.reset after each test keeps one test's app state from reaching the
 * next.
 */
package com.solnorio.wearables.tmnotify.ui.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solnorio.wearables.tmnotify.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.event.EventType;
import app.languages.LanguagesFragment;
import app.list.ItemHolder;
import app.menu.MenuFragment;
import requests.BluetoothRequest;
import requests.NotificationAccessRequest;
import requests.LocalizationRequest;
import requests.PendingRequest;
import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        AppState.reset();
    }

    private static void idle() {
        // idle() runs the tasks already due without moving the clock forward, unlike the idleFor
        // used for timed queues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> start() {
        // setup drives the activity through create, start, postCreate, resume and visible in one
        // call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The row holder of the grid row whose title is text, as the shown grid bound it. */
    private static ItemHolder row(Fragment fragment, String text) {
        GridView grid = (GridView) fragment.requireView();
        // Without measure and layout the grid has no children to search. A fixed 1080 by 4000
        // pixel box is used so that every row the tests look for is created at once.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child's tag is its ItemHolder. A title not among the laid-out children falls
            // through to the AssertionError below.
            ItemHolder holder = (ItemHolder) grid.getChildAt(i).getTag();
            if (holder.button.getText().toString().equals(text)) {
                return holder;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Fragment menu(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("main_fragment_tag");
    }

    @Test
    public void startShowsToolbarStatusAndMenu() {
        MainActivity activity = start().get();
        // This must be the very same view instance: the binding's toolbar is the one set into the
        // content view.
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Menu", activity.binding.statusText.getText().toString());
        assertTrue(menu(activity) instanceof MenuFragment);
        assertEquals(5, ((GridView) menu(activity).requireView()).getAdapter().getCount());
        // The button acts as Back: with only the menu shown it finishes the activity.
        activity.binding.button.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreateRestoresOneMenuAndTheOpenScreen() {
        ActivityController<MainActivity> controller = start();
        // The language screen is opened before recreation, so recreation must restore both it and
        // the menu.
        row(menu(controller.get()), "Language").button.performClick();
        idle();
        controller.recreate();
        idle();
        MainActivity activity = controller.get();
        // Counting MenuFragment instances catches a second menu added on top of the restored one
        // when the new activity is created.
        int menus = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            menus += fragment instanceof MenuFragment ? 1 : 0;
        }
        assertEquals(1, menus);
        // The restored screens are the injected ones, with their presenters.
        Fragment languages = activity.getSupportFragmentManager().findFragmentByTag("languages_fragment_tag");
        assertTrue(languages.isResumed());
        assertSame(languages, ((MenuFragment) menu(activity)).getPresenter().navigator.mLanguagesFragment);
        // After recreation, the Back-acting button still pops the restored language screen.
        activity.binding.button.performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("languages_fragment_tag"));
    }

    @Test
    public void bluetoothPermissionsAreRequestedAndSettled() {
        MainActivity activity = start().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                Arrays.asList(asked.requestedPermissions));
        // The request code links the system prompt to the PendingRequest waiting on it;
        // findRequest looks the request up by that code.
        PendingRequest request = PendingRequest.findRequest(asked.requestCode);
        // Asked again while this request is open, Android answers at once with no results: a refusal.
        PendingRequest again = activity.requestBluetoothPermissions();
        assertTrue(again.isComplete());
        assertFalse(again.isSuccessful());
        // One denial out of the two permissions makes the whole request unsuccessful, and settling
        // the request removes it from the lookup.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(request.isComplete());
        assertFalse(request.isSuccessful());
        assertNull(PendingRequest.findRequest(asked.requestCode));

        // Granted: the request succeeds, and once granted it succeeds without asking.
        activity = start().get();
        asked = shadowOf(activity).getLastRequestedPermission();
        request = PendingRequest.findRequest(asked.requestCode);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(request.isSuccessful());
        // Once the shadow application holds both permissions, requestBluetoothPermissions returns
        // a request that has already succeeded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        assertTrue(activity.requestBluetoothPermissions().isSuccessful());
    }

    @Test
    public void activityResultsSettleTheirRequests() {
        MainActivity activity = start().get();
        // A new BluetoothRequest gets its own requestCode. Feeding that code to onActivityResult
        // settles the request, and RESULT_CANCELED counts as a failure.
        BluetoothRequest bluetooth = new BluetoothRequest();
        activity.onActivityResult(bluetooth.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(bluetooth.isComplete());
        assertFalse(bluetooth.isSuccessful());
        // Notification access and location go by their state afterwards, not by the result code.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/.Listener");
        NotificationAccessRequest access = new NotificationAccessRequest();
        activity.onActivityResult(access.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(access.isSuccessful());
        // With location switched off, the location request fails even though the result code is
        // RESULT_OK.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        LocalizationRequest location = new LocalizationRequest();
        activity.onActivityResult(location.requestCode, Activity.RESULT_OK, null);
        assertTrue(location.isComplete());
        assertFalse(location.isSuccessful());
    }

    @Test
    public void tapOutsideEditTextHidesKeyboard() {
        MainActivity activity = start().get();
        EditText field = new EditText(activity);
        ((ViewGroup) activity.findViewById(R.id.fragment_container)).addView(field, 100, 50);
        idle();
        field.requestFocus();
        // Robolectric's activity reports only the focus set through its shadow.
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        // A touch-down outside the focused field's bounds; afterwards the field has lost focus and
        // the soft input is hidden.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        assertFalse(field.isFocused());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MainActivity activity = start().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Each pair is a menu title and the tag its screen is added under. The loop returns to the
        // menu between rows, so every screen opens from the same state.
        String[][] rows = {{"Notifications", "notifications_fragment_tag"}, {"Devices", "device_list_fragment_tag"},
                {"Language", "languages_fragment_tag"}};
        for (String[] row : rows) {
            row(menu(activity), row[0]).button.performClick();
            idle();
            assertTrue(row[1], manager.findFragmentByTag(row[1]).isResumed());
            // The Back-acting button removes the open screen and brings back the resumed menu.
            activity.binding.button.performClick();
            idle();
            assertNull(row[1], manager.findFragmentByTag(row[1]));
            assertTrue(menu(activity).isResumed());
        }
    }

    @Test
    public void switchTurnsAllEventsOffAndOn() {
        ActivityController<MainActivity> controller = start();
        MenuFragment menu = (MenuFragment) menu(controller.get());
        ItemHolder dnd = row(menu, "Do not disturb");
        // Checked means do-not-disturb is on, the inverse of the ALL rule's enabled flag. The
        // click that checks the box disables the rule, and unchecking it enables the rule again.
        assertFalse(dnd.checkBox.isChecked());
        dnd.checkBox.performClick();
        assertFalse(menu.getPresenter().config.findEvent(EventType.ALL).rule.enabled);
        // A new start binds the switch from the stored rule.
        controller.pause().stop().destroy();
        MainActivity again = start().get();
        dnd = row(menu(again), "Do not disturb");
        assertTrue(dnd.checkBox.isChecked());
        // A tap on the row itself toggles it too.
        dnd.button.performClick();
        assertFalse(dnd.checkBox.isChecked());
        assertTrue(((MenuFragment) menu(again)).getPresenter().config.findEvent(EventType.ALL).rule.enabled);
    }

    @Test
    public void errorReportRowReachesAcra() {
        // The app's start initialised ACRA; AppState.reset takes its exception handler away again.
        MainActivity activity = start().get();
        row(menu(activity), "Send error report").button.performClick();
        // ACRA stores the report of the handed exception for sending.
        assertEquals(1, activity.getDir("ACRA-approved", Context.MODE_PRIVATE).list().length);
    }

    @Test
    public void chosenLanguageIsStoredAndRestartsInIt() {
        MainActivity activity = start().get();
        row(menu(activity), "Language").button.performClick();
        idle();
        Fragment languages = activity.getSupportFragmentManager().findFragmentByTag("languages_fragment_tag");
        assertTrue(languages instanceof LanguagesFragment);
        row(languages, "Svenska").button.performClick();
        // The chosen language's code is stored under language_key in the default shared
        // preferences.
        assertEquals("sv", PreferenceManager.getDefaultSharedPreferences(activity).getString("language_key", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masking keeps only these two flags, so other flags on the intent do not affect the
        // check. Both must be set for the restart to replace the existing task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Launching from the captured restart intent shows that the new activity's resources use
        // the stored language.
        Activity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("sv", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
