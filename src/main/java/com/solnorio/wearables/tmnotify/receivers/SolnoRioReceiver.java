/*
 * Tracks one incoming call from dialer broadcasts and dispatches ringing, missed-call and alert
 * events. An English or Swedish INCOMING_CALL action while not ringing stores the call id and sets
 * ringing. A later intent that DialerIntents.isSolnoRioIntent accepts, with the same id, ends
 * ringing: call state 3 as stopped, state 4 as missed. A SIP info broadcast whose body is ALERT
 * dispatches an alert whether or not a call is ringing.
 */
package com.solnorio.wearables.tmnotify.receivers;

import callbacks.DialerIntents;

import android.content.Context;
import android.content.Intent;

import app.event.EventType;

import app.receiver.EventReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class SolnoRioReceiver extends EventReceiver {
    /**
     * Id of the tracked call, -1 when none; an INCOMING_CALL without EXTRA_CALL_ID also stores -1,
     * which then matches later intents that lack the extra.
     */
    public static int callId = -1;
    public static boolean ringing = false;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // While a call is ringing, a second INCOMING_CALL is not recorded, so the first id stays
        // tracked.
        if(!ringing) {
            final String action = intent.getAction();
            if (action != null) {
                // The hash only narrows the candidates; equals confirms the exact action, and an
                // unmatched action breaks out to the checks below.
                switch (action.hashCode()) {
                    case 210453614:
                        if (action.equals("se.solnorio.english.INCOMING_CALL")) {
                            ringing = true;
                            callId = intent.getIntExtra("EXTRA_CALL_ID", -1);
                            EventReceiver.dispatch(context, EventType.TM_DIALER_RINGING_STARTED);
                            // Returning keeps the incoming-call intent from also being tested
                            // against the end and SIP checks.
                            return;
                        }
                        break;
                    case 565536345:
                        if (action.equals("se.solnorio.swedish.INCOMING_CALL")) {
                            ringing = true;
                            callId = intent.getIntExtra("EXTRA_CALL_ID", -1);
                            EventReceiver.dispatch(context, EventType.TM_DIALER_RINGING_STARTED);
                            return;
                        }
                        break;
                }
            }
        }
        // The id is reset together with ringing, so a later intent for the same call no longer
        // matches.
        if(ringing && DialerIntents.isSolnoRioIntent(intent) && callId == intent.getIntExtra("EXTRA_CALL_ID", -1) && 3 == intent.getIntExtra("EXTRA_CALLSTATE", -1)) {
            ringing = false;
            callId = -1;
            EventReceiver.dispatch(context, EventType.TM_DIALER_RINGING_STOPPED);
        } else if(ringing && DialerIntents.isSolnoRioIntent(intent) && callId == intent.getIntExtra("EXTRA_CALL_ID", -1) && 4 == intent.getIntExtra("EXTRA_CALLSTATE", -1)) {
            // State 4 for the same id ends ringing as a missed call instead.
            ringing = false;
            callId = -1;
            EventReceiver.dispatch(context, EventType.TM_DIALER_MISSED_CALL);
        } else {
            String action = intent.getAction();
            if (action != null) {
                boolean isSipInfo = false;
                // Any action other than the two SIP info variants leaves isSipInfo false, and
                // nothing is dispatched.
                switch (action.hashCode()) {
                    case -116790850:
                        isSipInfo = action.equals("se.solnorio.english.SIP_INFO_MSG");
                        break;
                    case -798073229:
                        isSipInfo = action.equals("se.solnorio.swedish.SIP_INFO_MSG");
                        break;
                }
                if (isSipInfo) {
                    String sipInfo = intent.getStringExtra("EXTRA_SIP_INFO_BODY");
                    // A missing body gives null, which this equals check rejects.
                    if("ALERT".equals(sipInfo)) {
                        EventReceiver.dispatch(context, EventType.TM_DIALER_ALERT);
                    }
                }
            }
        }
    }
}
