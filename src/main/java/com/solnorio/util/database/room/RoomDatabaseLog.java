package com.solnorio.util.database.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Objects;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteQuery;

import async.Listeners;

public abstract class RoomDatabaseLog extends RoomDatabase {

    /**
     * Every query, with or without a cancellation signal, passes through here, and the base cursor
     * is returned unchanged.
     */
    @Override
    public final Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        query.getSql();
        Objects.toString(cancellationSignal);
        ArrayList listeners = Listeners.registered;
        return super.query(query, cancellationSignal);
    }
}
