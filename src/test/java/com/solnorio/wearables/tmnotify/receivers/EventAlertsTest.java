/*
 * Drives the app's broadcast receivers and notification listener with the intents and posted
 * notifications Android would deliver, advances the main looper's clock, and checks which pattern
 * writes reach the wristband. Each test starts from a connected band and a write count taken in
 * setup. newPatterns reads only the writes after that count, keeps those sent to the pattern
 * characteristic, renders them as hex and moves the count forward, so successive calls split the
 * write log into separate phases. Timing rests on run(), which idles the main looper for simulated
 * milliseconds, so queued alerts play and expire without real waiting.
 */
package com.solnorio.wearables.tmnotify.receivers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import app.event.EventType;
import com.solnorio.wearables.tmnotify.TmNotifyApplication;
import com.solnorio.wearables.tmnotify.services.NotificationListenerService;
import host.Wristband;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import testing.AppState;

/**
 * Phone, SMS, TM dialer and app-notification events, sent as Android sends them to the manifest's
 * receivers and listener service, reach the connected stand-in wristband (host.Wristband) as the
 * patterns of their rules: indicator byte, bit-period byte, then the pattern bits, written to
 * 5160BE98.
 */
@RunWith(RobolectricTestRunner.class)
// The queue stamps and expires its entries by System.currentTimeMillis(): instrumented, it reads the
// main looper's clock.
@Config(instrumentedPackages = {"scheduling", "app.notification"})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EventAlertsTest {
    // The rules converted at first start from the shipped trigger.json and user_notification.json:
    // incoming_call (phone and dialer ringing) motor+green 1000 ms x3, 6 s; missed_call motor 500 ms
    // x2 + red 2000 ms, 3 s; alert motor+purple 2000 ms x2, 6 s; message (SMS, e-mail, other apps)
    // motor 500 ms + blue 1000 ms, 2 s. Ringing stopped lists none there, so it keeps the generic default.
    private static final List<String> INCOMING_CALL = Arrays.asList("0103F0F0F0", "0303F0F0F0");
    private static final List<String> MISSED_CALL = Arrays.asList("0101F801F000", "0204F0");
    private static final List<String> ALERT = Arrays.asList("0104F3C0", "0604F3C0");
    private static final List<String> MESSAGE = Arrays.asList("0101F800", "0403F0");
    // Only writes to this characteristic count as patterns; newPatterns skips writes to any other
    // UUID.
    private static final UUID PATTERN = UUID.fromString("5160BE98-2A73-49C3-BCBD-B801D9BDF01F");

    private Wristband band;
    private Application app;
    // Index into band.writes of the first write that newPatterns has not yet returned.
    private int seen;

    @Before
    public void connectWristband() {
        band = Wristband.startApp(true);
        app = RuntimeEnvironment.getApplication();
        // One simulated second gives the looper time to process the connection before isConnected
        // is checked.
        run(1000);
        assertTrue(band.isConnected());
        // Starting the count here keeps the writes made while connecting out of every test's
        // comparison.
        seen = band.writes.size();
    }

    @After
    public void tearDown() {
        // Runs after every test, so state one test leaves in AppState does not reach the next.
        AppState.reset();
    }

    private static void run(long millis) {
        // idleFor moves the main looper's clock forward and runs every task due in that span. The
        // instrumented queue reads this same clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The patterns written since the last call, as hex strings. */
    private List<String> newPatterns() {
        List<String> out = new ArrayList<>();
        // Slices from seen to the current size, so writes already returned, or made during setup,
        // are not read again.
        for (Map.Entry<UUID, byte[]> write : band.writes.subList(seen, band.writes.size())) {
            if (write.getKey().equals(PATTERN)) {
                StringBuilder hex = new StringBuilder();
                for (byte b : write.getValue()) {
                    // Each byte becomes two upper-case hex digits, so the bytes 0x01 and 0x03
                    // render as "0103", the form the pattern constants use.
                    hex.append(String.format("%02X", b));
                }
                out.add(hex.toString());
            }
        }
        // seen moves past every write, pattern or not. This lets a test call newPatterns only to
        // discard the writes of a phase it does not check.
        seen = band.writes.size();
        return out;
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    private void sms() {
        // A single one-byte pdu is enough for the broadcast to be handled as an SMS; the tests
        // assert only on the pattern it triggers.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{new byte[]{0}}));
    }

    private void dialer(String action, int callState) {
        // The call id is always 7, so successive dialer broadcasts in a test refer to the same
        // call. As the tests use it, callState 0 starts the incoming-call pattern, and 4 after 0
        // ends with the missed-call pattern.
        app.sendBroadcast(new Intent(action).putExtra("EXTRA_CALL_ID", 7).putExtra("EXTRA_CALLSTATE", callState));
    }

    private static void post(String packageName) {
        // A fresh listener service is built and created for each post, and the notification goes
        // straight into onNotificationPosted.
        NotificationListenerService service = Robolectric.buildService(NotificationListenerService.class).create().get();
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("title").setContentText("body").build();
        // Only the package name varies between calls; the tests show it decides whether a mapped
        // rule or the other-application rule alerts.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis()));
    }

    // Keeps order and duplicates, so concat(A, A) expects A's writes twice in a row.
    @SafeVarargs
    private static List<String> concat(List<String>... lists) {
        List<String> out = new ArrayList<>();
        for (List<String> list : lists) {
            out.addAll(list);
        }
        return out;
    }

    @Test
    public void ringingRepeatsUntilOffHook() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // Four plays in 20 s fit the 6 s incoming-call length: they start at 0, 6, 12 and 18 s,
        // and the next, at 24 s, lies beyond the window.
        run(20000);
        assertEquals(concat(INCOMING_CALL, INCOMING_CALL, INCOMING_CALL, INCOMING_CALL), newPatterns());

        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // Writes in the 7 s after off-hook are discarded, since a play already under way may still
        // be written; only the following 30 s must stay silent.
        run(7000);
        newPatterns();
        run(30000);
        assertEquals(Collections.emptyList(), newPatterns());
    }

    @Test
    public void smsWritesSmsPattern() {
        sms();
        // One second is enough because the message pattern is written as soon as its entry plays.
        run(1000);
        assertEquals(MESSAGE, newPatterns());
    }

    @Test
    public void dialerCallAndAlertWriteTheirPatterns() {
        dialer("se.solnorio.english.INCOMING_CALL", 0);
        run(1000);
        assertEquals(INCOMING_CALL, newPatterns());

        dialer("se.solnorio.english.INCOMING_CALL", 3);
        // Ten seconds let the call's plays finish, and the discarded writes keep them out of the
        // ALERT comparison.
        run(10000);
        newPatterns();
        // The alert uses the other action prefix from the dialer call above; the body text ALERT
        // selects the alert rule.
        app.sendBroadcast(new Intent("se.solnorio.swedish.SIP_INFO_MSG").putExtra("EXTRA_SIP_INFO_BODY", "ALERT"));
        run(1000);
        assertEquals(ALERT, newPatterns());
    }

    @Test
    public void postedNotificationOfMappedPackageWritesItsPattern() {
        // A mapped mail package alerts with the message rule.
        post("com.google.android.gm");
        run(1000);
        assertEquals(MESSAGE, newPatterns());
    }

    @Test
    public void disabledRuleWritesNothing() {
        ((TmNotifyApplication) app).getTmNotify().eventStore.setEventEnabled(EventType.SMS, false);
        // With the SMS rule disabled, nothing is written even across 20 s.
        sms();
        run(20000);
        assertEquals(Collections.emptyList(), newPatterns());
    }

    @Test
    public void ringingEndedWithoutAnswerIsAMissedCall() {
        // An SMS while the phone rings is an SMS; the call stays tracked until the phone is idle.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        run(1000);
        sms();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        run(30000);
        // Expected order: the incoming call at ringing, then the SMS's message, then the
        // missed-call pattern once the phone goes idle without passing through off-hook.
        assertEquals(concat(INCOMING_CALL, MESSAGE, MISSED_CALL), newPatterns());

        // The dialer path gives the same result: state 0 rings, and state 4 ends the same call as
        // missed.
        dialer("se.solnorio.swedish.INCOMING_CALL", 0);
        run(1000);
        dialer("se.solnorio.swedish.INCOMING_CALL", 4);
        run(30000);
        assertEquals(concat(INCOMING_CALL, MISSED_CALL), newPatterns());
    }

    @Test
    public void notificationOfUnmappedPackageAlertsAsOtherApplication() {
        post("org.example.chat");
        run(1000);
        assertEquals(MESSAGE, newPatterns());
        ((TmNotifyApplication) app).getTmNotify().eventStore.setEventEnabled(EventType.OTHER_APPLICATION, false);
        post("org.example.chat");
        post("com.google.android.gm");
        run(5000);
        assertEquals(MESSAGE, newPatterns());
    }

    @Test
    public void entryOlderThanTwelveSecondsIsDropped() {
        // Lists play one after another: SMS 2 s, each alert 6 s, so the last SMS is 14 s old at its turn.
        sms();
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent("se.solnorio.english.SIP_INFO_MSG").putExtra("EXTRA_SIP_INFO_BODY", "ALERT"));
        }
        sms();
        run(40000);
        // The list stops after the second alert: the last SMS is dropped rather than played 14 s
        // late.
        assertEquals(concat(MESSAGE, ALERT, ALERT), newPatterns());
    }
}
