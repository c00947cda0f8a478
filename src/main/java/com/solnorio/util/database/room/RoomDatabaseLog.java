/*
 * Base class for Room databases whose query reads each query's SQL text and then hands the query
 * and cancellation signal unchanged to Room.
 */
package com.solnorio.util.database.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteQuery;

public abstract class RoomDatabaseLog extends RoomDatabase {

    @Override
    public final Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        query.getSql();
        return super.query(query, cancellationSignal);
    }
}
