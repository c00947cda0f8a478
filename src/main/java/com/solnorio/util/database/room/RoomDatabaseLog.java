package com.solnorio.util.database.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Objects;

import persistence.BaseRoomDatabase;

import sqlite.SqlQuery;

import logging.Listeners;

public abstract class RoomDatabaseLog extends BaseRoomDatabase {

    /**
     * Every query, with or without a cancellation signal, passes through here, and the base cursor
     * is returned unchanged.
     */
    @Override
    public final Cursor query(SqlQuery query, CancellationSignal cancellationSignal) {
        query.describe();
        Objects.toString(cancellationSignal);
        ArrayList listeners = Listeners.registered;
        return super.query(query, cancellationSignal);
    }
}
