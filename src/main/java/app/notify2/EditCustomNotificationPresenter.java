/*
 * Holds the editor's state: the config store, the event type, the tab titles and a cached
 * NotificationData form model. onChanged attaches the fragment in both directions, and onReset
 * detaches it and drops the cache, so the next getNotificationData rebuilds it. getConfig throws
 * while mConfig is unset, so mConfig must be assigned before any method that reaches it.
 * getNotificationData folds the event's stored records into one form model.
 */
package app.notify2;

import java.util.Iterator;

import app.ble2.BluetoothNotificationManager;

import app.event.EventBinding;

import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;

import kotlin.jvm.internal.Intrinsics;

import app.event.EventType;

import app.list.DeviceView;
import app.list.ItemCallback;

import spec.NotificationRecord;

import app.notify.NotifyEventStore;

/**
 * Linked two ways with its fragment. Builds the form data lazily from the stored event for
 * eventType, which starts as USER and is set by the screen that opens the editor.
 */
public final class EditCustomNotificationPresenter implements ItemCallback {

    public EditCustomNotificationFragment view;
    public NotifyEventStore mConfig;
    public BluetoothNotificationManager tmNotify;
    public NotificationData mNotificationData;
    public final ToolbarHolder mNavigator;
    public String[] mTabTitles;
    public EventType eventType;

    public EditCustomNotificationPresenter(ToolbarHolder mNavigator) {
        Intrinsics.checkNotNullParameter(mNavigator, "mNavigator");
        this.mNavigator = mNavigator;
        // The titles hold a single empty entry until setTags replaces them.
        this.mTabTitles = new String[]{""};
        this.eventType = EventType.USER;
    }

    public final EventType getEventType() {
        return this.eventType;
    }

    /** The tab titles, kept across a saved instance state. */
    public final String[] getTags() {
        return this.mTabTitles;
    }

    public final void setTags(String[] tags) {
        this.mTabTitles = tags;
    }

    public final void setNotificationData(NotificationData data) {
        this.mNotificationData = data;
    }

    @Override
    public final void onReset() {
        EditCustomNotificationFragment view = this.view;
        if (view != null) {
            // The fragment's back reference is cleared before this side's, so neither object keeps
            // the other after a reset.
            view.setEditPresenter(null);
        }
        this.view = null;
        this.mNotificationData = null;
    }

    @Override
    public final void onChanged(DeviceView deviceView) {
        // The callback receives a DeviceView, which must be the editor fragment here or the cast
        // throws.
        EditCustomNotificationFragment fragment = (EditCustomNotificationFragment)deviceView;
        Intrinsics.checkNotNullParameter(fragment, "view");
        this.view = fragment;
        fragment.setEditPresenter(this);
    }

    public final NotifyEventStore getConfig() {
        NotifyEventStore config = this.mConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            throw null;
        }
        return config;
    }

    /**
     * Built once from the stored event and then cached until onReset.
     */
    public final NotificationData getNotificationData() {
        NotificationData data = this.mNotificationData;
        if (data == null) {
            EventBinding eventBinding = getConfig().findEvent(this.eventType);
            // These defaults remain when no record matches: indicator NONE, DURATION_1000MS for
            // both patterns, repeat 0, and vibration off.
            AttributeCode diodeIndicator = AttributeCode.NONE;
            BlinkDuration diodePattern = BlinkDuration.DURATION_1000MS;
            Iterator iterator = eventBinding.notifications.iterator();
            BlinkDuration vibrationPattern = diodePattern;
            int diodeRepeat = 0;
            boolean vibration = false;
            int vibrationRepeat = 0;
            // the motor record feeds the vibration settings, any other indicator the diode settings
            while (iterator.hasNext()) {
                NotificationRecord record = (NotificationRecord)iterator.next();
                AttributeCode indicator = record.indicator;
                AttributeCode motor = AttributeCode.MOTOR;
                int repeat = record.repeat;
                BlinkDuration pattern = record.pattern;
                if (indicator == motor) {
                    vibrationPattern = pattern;
                    vibration = true;
                    vibrationRepeat = repeat;
                    continue;
                }
                // Records with indicator NONE are skipped, and among several non-motor records the
                // last one wins. For example, records (MOTOR, repeat 3) then (X, repeat 2) give
                // vibration on with repeat 3 and diode indicator X with repeat 2.
                if (indicator != AttributeCode.NONE) {
                    diodePattern = pattern;
                    diodeIndicator = indicator;
                    diodeRepeat = repeat;
                }
            }
            // blinking is true exactly when some non-motor, non-NONE indicator was found, and both
            // visibility flags start false.
            data = new NotificationData(diodeIndicator != AttributeCode.NONE, diodeIndicator, diodePattern, diodeRepeat, vibration, vibrationPattern, vibrationRepeat, false, false);
            this.mNotificationData = data;
        }
        return data;
    }
}
