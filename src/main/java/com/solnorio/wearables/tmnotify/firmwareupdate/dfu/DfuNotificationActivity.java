package com.solnorio.wearables.tmnotify.firmwareupdate.dfu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import async.AppLog;

// Target of the DFU notification; it closes itself right away.
public final class DfuNotificationActivity extends AppCompatActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logInfo("DfuNotificationActivity", "onCreate()");
        finish();
    }
}
