/*
 * Constants that carry package names are matched against a posted notification's package. Each
 * constant gets its own read-only set built at class load. Constants declared without arguments
 * get an empty set, so no package maps to them.
 */
package app.event;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The kinds of event that can alert a wristband. The declaration order is read by position:
 * the notification editor picks its title by ordinal (5, 8, 9, 13-15 and 16-25 for the
 * applications), so constants must not be added or reordered in between.
 */
public enum EventType {
    USER,
    TEST_VIBRATE,
    TEST_LED,
    DEVICE_CONNECTION,
    DEVICE_DISCONNECTION,
    PHONE_RINGING_STARTED,
    PHONE_RINGING_STOPPED,
    PHONE_MISSED_CALL,
    SMS,
    TM_DIALER_RINGING_STARTED,
    TM_DIALER_RINGING_STOPPED,
    TM_DIALER_MISSED_CALL,
    TM_DIALER_ALERT,
    ALARM("com.google.android.deskclock", "com.android.deskclock", "com.sec.android.app.clockpackage"),
    CALENDAR("com.google.android.calendar", "com.android.calendar", "com.samsung.android.calendar"),
    EMAIL("com.google.android.gm", "com.android.email", "com.microsoft.office.outlook", "com.samsung.android.email.provider"),
    FACEBOOK("com.facebook.katana", "com.facebook.lite"),
    MESSENGER("com.facebook.orca", "com.facebook.mlite"),
    TWITTER("com.twitter.android"),
    SKYPE("com.skype.raider"),
    VIBER("com.viber.voip"),
    SNAPCHAT("com.snapchat.android"),
    INSTAGRAM("com.instagram.android"),
    WHATS_APP("com.whatsapp"),
    WE_CHAT("com.tencent.mm"),
    /**
     * No packages, so the set is empty and a package lookup never yields this constant.
     */
    OTHER_APPLICATION,
    ALL,
    ALL_APPLICATIONS;

    /** Packages whose posted notifications are reported as this event type. */
    public final Set<String> packageNames;

    EventType(String... packageNames) {
        // Copies the varargs into a LinkedHashSet, which drops duplicates and keeps declared
        // order, then wraps it read-only. For example, EMAIL gets a four-element set in the listed
        // order.
        this.packageNames = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(packageNames)));
    }
}
