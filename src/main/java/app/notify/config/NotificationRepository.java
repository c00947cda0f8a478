/*
 * Keeps an in-memory list of NotificationRecord values that mirrors the notifications table. The
 * constructor reads every row through the DAO's database, turns each row into a NotificationEntity
 * and then into a record, and stores the records. removeById drops matching records from the list
 * and then deletes the row from the table. The list is filled only once, so rows that other code
 * writes after construction do not appear in it.
 */
package app.notify.config;

import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;
import kotlin.collections.CollectionsKt;
import com.solnorio.wearables.tmnotifications.config.database.TmNotificationsDatabase;
import dao.NotificationsDao;
import com.solnorio.wearables.tmnotifications.config.database.entity.NotificationEntity;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import spec.NotificationRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;

public final class NotificationRepository {

    public final TmNotificationsDatabase database;

    /**
     * Holds NotificationRecord values. It is filled by the constructor and shrunk by removeById.
     */
    public final ArrayList notifications = new ArrayList();

    public NotificationRepository(TmNotificationsDatabase tmNotificationsDatabase) {
        Intrinsics.checkNotNull(tmNotificationsDatabase, "tmNotificationsDatabase");

        database = tmNotificationsDatabase;

        NotificationsDao notificationDao = tmNotificationsDatabase.notificationDao();
        // The query takes no bind arguments. The finally block closes the cursor and releases the
        // query even when a row fails to parse.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0);
        RoomDatabase roomDatabase = (RoomDatabase) notificationDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        ArrayList<NotificationEntity> entities;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indicatorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "indicator");
            int repeatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "repeat");
            int patternColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
            entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id is nullable, so a NULL column stays null instead of being read as 0.
                Long entityId = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                String indicatorName = cursor.isNull(indicatorColumn) ? null : cursor.getString(indicatorColumn);
                Intrinsics.checkNotNull(indicatorName, "string");
                // indicator and pattern are stored as enum constant names. valueOf throws
                // IllegalArgumentException for a name the enum lacks, which aborts the whole load.
                AttributeCode indicator = AttributeCode.valueOf(indicatorName);
                int repeat = cursor.getInt(repeatColumn);
                String patternName = cursor.isNull(patternColumn) ? null : cursor.getString(patternColumn);
                Intrinsics.checkNotNull(patternName, "string");
                BlinkDuration pattern = BlinkDuration.valueOf(patternName);
                entities.add(new NotificationEntity(entityId, indicator, repeat, pattern));
            }
        } finally {
            cursor.close();
            query.release();
        }

        // entities is a collection, so its size sets the capacity. The 10 is used only for inputs
        // that are not collections.
        ArrayList records = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (NotificationEntity entity : entities) {
            // The final argument is ignored by NotificationRecord, which computes patternLength
            // itself from pattern and repeat.
            records.add(new NotificationRecord(entity.id, entity.indicator, entity.repeat, entity.pattern, 1));
        }

        this.notifications.addAll(records);
    }

    public final void removeById(long id) {
        ArrayList notifications = this.notifications;
        Intrinsics.checkNotNull(notifications, "<this>");

        int lastIndex = CollectionsKt.getLastIndex(notifications);
        int count = 0;

        // Moves the kept notifications to the front, then drops the rest from the end.
        for (int index = 0; index <= lastIndex; index++) {
            Object element = notifications.get(index);
            NotificationRecord notification = (NotificationRecord) element;
            Intrinsics.checkNotNull(notification, "notification");
            Long localId = notification.id;
            // Records with a null id never match and are always kept. Example: ids [1, 2, 1, 3]
            // with id 1 move 2 and 3 to indices 0 and 1, leaving count at 2, and the loop below
            // then removes indices 3 and 2.
            boolean pass = localId != null && localId.longValue() == id;

            if (!pass) {
                if (count != index) {
                    notifications.set(count, element);
                }
                count++;
            }
        }

        if (count < notifications.size()) {
            // Removing from the end means no element has to shift in the ArrayList.
            for (int index = CollectionsKt.getLastIndex(notifications); index >= count; index--) {
                notifications.remove(index);
            }
        }

        NotificationsDao notificationDao = database.notificationDao();
        RoomDatabase roomDatabase = (RoomDatabase) notificationDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The DAO's shared delete statement gets id bound to its first placeholder. The delete
        // runs even when no in-memory record matched.
        SharedSQLiteStatement deleteStatement = (SharedSQLiteStatement) notificationDao.deleteStatement;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindLong(1, id);

        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back. The outer finally still hands the statement
            // back through release so it can be reused.
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
