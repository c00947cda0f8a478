/*
 * Turns phone-state and SMS broadcasts into app events, using the static inCall flag to pair one
 * ringing start with one end. A RINGING state sets the flag; a later OFFHOOK dispatches ringing
 * stopped and IDLE dispatches a missed call, and both clear it.
 */
package com.solnorio.wearables.tmnotify.receivers;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.event.EventType;

import app.receiver.EventReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class GsmTelephonyReceiver extends EventReceiver {
    /**
     * Static so the state carries over between onReceive calls on different receiver instances.
     */
    public static boolean inCall = false;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if(!inCall && Intrinsics.areEqual(TelephonyManager.EXTRA_STATE_RINGING, intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            inCall = true;
            EventReceiver.dispatch(context, EventType.PHONE_RINGING_STARTED);
        } else if(inCall && Intrinsics.areEqual(TelephonyManager.EXTRA_STATE_OFFHOOK, intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            inCall = false;
            EventReceiver.dispatch(context, EventType.PHONE_RINGING_STOPPED);
        } else if(inCall && Intrinsics.areEqual(TelephonyManager.EXTRA_STATE_IDLE, intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            inCall = false;
            EventReceiver.dispatch(context, EventType.PHONE_MISSED_CALL);
        } else if(intent.hasExtra("pdus")) {
            EventReceiver.dispatch(context, EventType.SMS);
        }
    }
}
