/*
 * Keeps an in-memory list of event bindings, each a rule with its notifications and groups,
 * rebuilt from the Room tables events, notification_event_xref, event_group_xref and groups.
 * Notification ids read from the link table are resolved against the repository's in-memory
 * notification list, not by querying notification rows. findEvent answers from the loaded list
 * first, then from a fixed table of built-in bindings, then from a generic app binding. saveEvent
 * removes an event's old notifications and links, inserts or updates the event row, writes each
 * notification with a new link, and then reloads the whole list so later lookups see the stored
 * ids.
 */
package app.notify;

import androidx.room.util.CursorUtil;


import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.event.EventBinding;
import app.event.EventRule;
import app.event.EventType;
import app.event.GroupRef;
import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;
import app.notify.config.NotificationRepository;

import com.solnorio.wearables.tmnotifications.config.database.entity.NotificationEntity;
import com.solnorio.wearables.tmnotify.config.databse.TmNotifyDatabase;

import dao.EventGroupXrefDao;
import dao.EventDao;
import dao.EventUpdateAdapter;
import dao.GroupDao;
import dao.RowInsertAdapter;
import dao.NotificationsDao;
import dao.NotificationEventDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;


import androidx.room.RoomSQLiteQuery;

import records.EventRecord;
import records.GroupRecord;

import spec.NotificationRecord;


/**
 * Holds no locks; every database call runs on the calling thread, and Room's
 * assertNotSuspendingTransaction check is made before each query or write.
 */
public final class NotifyEventStore {

    /**
     * Reads and writes the events table and both link tables and the groups table; notification
     * rows themselves go through the repository's own database handle instead.
     */
    public final TmNotifyDatabase database;
    /**
     * Its public notifications list is the lookup source for loadEventNotifications, and saveEvent
     * both removes entries from it by id and appends new entries to it.
     */
    public final NotificationRepository notificationsConfig;
    /**
     * Raw list of EventBinding, replaced as a whole by loadEvents in the constructor and at the
     * end of each saveEvent; findEvent scans it in order.
     */
    public ArrayList events;
    // Built-in settings used when an event type has no stored configuration.
    public final Map defaultEvents;

    public NotifyEventStore(TmNotifyDatabase tmNotifyDatabase, NotificationRepository notificationRepository) {
        this.database = tmNotifyDatabase;
        this.notificationsConfig = notificationRepository;
        // Only database and notificationsConfig are needed by loadEvents, so they must be assigned
        // first; defaultEvents is not read during loading, so building it afterwards is enough.
        this.events = loadEvents();

        // Connection and disconnection bindings use priority 100 and carry no notifications, while
        // every other built-in binding uses priority 1 with at least one notification.
        EventBinding deviceConnectionEvent = new EventBinding(new EventRule(null, 100, true, EventType.DEVICE_CONNECTION), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        EventBinding deviceDisconnectionEvent = new EventBinding(new EventRule(null, 100, true, EventType.DEVICE_DISCONNECTION), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        // NotificationRecord arguments are id, indicator, repeat, pattern and a trailing 1,
        // matching how saveEvent copies them; the null id marks a record not yet stored, so
        // saveEvent inserts it and gets a row id back.
        EventBinding testVibrateEvent = new EventBinding(new EventRule(null, 1, true, EventType.TEST_VIBRATE), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.MOTOR, 0, BlinkDuration.DURATION_3000MS, 1)), CollectionsKt.emptyList());
        // Six records, one per colour indicator, each with repeat 0 and a 500 ms pattern;
        // saveEvent would insert six notification rows and six links for this event.
        EventBinding testLedEvent = new EventBinding(new EventRule(null, 1, true, EventType.TEST_LED), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.RED, 0, BlinkDuration.DURATION_500MS, 1), new NotificationRecord(null, AttributeCode.GREEN, 0, BlinkDuration.DURATION_500MS, 1), new NotificationRecord(null, AttributeCode.BLUE, 0, BlinkDuration.DURATION_500MS, 1), new NotificationRecord(null, AttributeCode.YELLOW, 0, BlinkDuration.DURATION_500MS, 1), new NotificationRecord(null, AttributeCode.PURPLE, 0, BlinkDuration.DURATION_500MS, 1), new NotificationRecord(null, AttributeCode.WHITE, 0, BlinkDuration.DURATION_500MS, 1)), CollectionsKt.emptyList());
        EventBinding phoneRingingStartedEvent = new EventBinding(new EventRule(null, 1, true, EventType.PHONE_RINGING_STARTED), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.RED, 0, BlinkDuration.DURATION_2000MS, 1), new NotificationRecord(null, AttributeCode.MOTOR, 0, BlinkDuration.DURATION_2000MS, 1)), CollectionsKt.emptyList());
        EventBinding phoneMissedCallEvent = new EventBinding(new EventRule(null, 1, true, EventType.PHONE_MISSED_CALL), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.GREEN, 0, BlinkDuration.DURATION_5000MS, 1)), CollectionsKt.emptyList());
        // SMS is the only built-in binding with repeat 3; the red and motor records share it with
        // a 1000 ms pattern.
        EventBinding smsEvent = new EventBinding(new EventRule(null, 1, true, EventType.SMS), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.RED, 3, BlinkDuration.DURATION_1000MS, 1), new NotificationRecord(null, AttributeCode.MOTOR, 3, BlinkDuration.DURATION_1000MS, 1)), CollectionsKt.emptyList());
        EventBinding tmDialerRingingStartedEvent = new EventBinding(new EventRule(null, 1, true, EventType.TM_DIALER_RINGING_STARTED), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.BLUE, 0, BlinkDuration.DURATION_2000MS, 1), new NotificationRecord(null, AttributeCode.MOTOR, 0, BlinkDuration.DURATION_2000MS, 1)), CollectionsKt.emptyList());
        EventBinding tmDialerMissedCallEvent = new EventBinding(new EventRule(null, 1, true, EventType.TM_DIALER_MISSED_CALL), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.GREEN, 0, BlinkDuration.DURATION_5000MS, 1)), CollectionsKt.emptyList());
        // Alarm and calendar both use repeat 1 with a 4000 ms pattern, calendar adding a green
        // record beside the motor one.
        EventBinding alarmEvent = new EventBinding(new EventRule(null, 1, true, EventType.ALARM), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.MOTOR, 1, BlinkDuration.DURATION_4000MS, 1)), CollectionsKt.emptyList());
        EventBinding calendarEvent = new EventBinding(new EventRule(null, 1, true, EventType.CALENDAR), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.MOTOR, 1, BlinkDuration.DURATION_4000MS, 1), new NotificationRecord(null, AttributeCode.GREEN, 1, BlinkDuration.DURATION_4000MS, 1)), CollectionsKt.emptyList());
        EventBinding emailEvent = new EventBinding(new EventRule(null, 1, true, EventType.EMAIL), CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.GREEN, 0, BlinkDuration.DURATION_1000MS, 1)), CollectionsKt.emptyList());
        // The messaging app types all share the generic binding from createDefaultEvent, each call
        // building a separate instance.
        EventBinding facebookEvent = createDefaultEvent(EventType.FACEBOOK);
        EventBinding messengerEvent = createDefaultEvent(EventType.MESSENGER);
        EventBinding twitterEvent = createDefaultEvent(EventType.TWITTER);
        EventBinding skypeEvent = createDefaultEvent(EventType.SKYPE);
        EventBinding viberEvent = createDefaultEvent(EventType.VIBER);
        EventBinding snapchatEvent = createDefaultEvent(EventType.SNAPCHAT);
        EventBinding instagramEvent = createDefaultEvent(EventType.INSTAGRAM);
        EventBinding whatsAppEvent = createDefaultEvent(EventType.WHATS_APP);
        EventBinding weChatEvent = createDefaultEvent(EventType.WE_CHAT);
        EventBinding otherApplicationEvent = createDefaultEvent(EventType.OTHER_APPLICATION);

        // MapsKt.mapOf yields a read-only map, so these entries are fixed for the lifetime of the
        // store; a type without a key here reaches the createDefaultEvent fallback in findEvent.
        this.defaultEvents = MapsKt.mapOf(
                new Pair(EventType.DEVICE_CONNECTION, deviceConnectionEvent),
                new Pair(EventType.DEVICE_DISCONNECTION, deviceDisconnectionEvent),
                new Pair(EventType.TEST_VIBRATE, testVibrateEvent),
                new Pair(EventType.TEST_LED, testLedEvent),
                new Pair(EventType.PHONE_RINGING_STARTED, phoneRingingStartedEvent),
                new Pair(EventType.PHONE_MISSED_CALL, phoneMissedCallEvent),
                new Pair(EventType.SMS, smsEvent),
                new Pair(EventType.TM_DIALER_RINGING_STARTED, tmDialerRingingStartedEvent),
                new Pair(EventType.TM_DIALER_MISSED_CALL, tmDialerMissedCallEvent),
                new Pair(EventType.ALARM, alarmEvent),
                new Pair(EventType.CALENDAR, calendarEvent),
                new Pair(EventType.EMAIL, emailEvent),
                new Pair(EventType.FACEBOOK, facebookEvent),
                new Pair(EventType.MESSENGER, messengerEvent),
                new Pair(EventType.TWITTER, twitterEvent),
                new Pair(EventType.SKYPE, skypeEvent),
                new Pair(EventType.VIBER, viberEvent),
                new Pair(EventType.SNAPCHAT, snapchatEvent),
                new Pair(EventType.INSTAGRAM, instagramEvent),
                new Pair(EventType.WHATS_APP, whatsAppEvent),
                new Pair(EventType.WE_CHAT, weChatEvent),
                new Pair(EventType.OTHER_APPLICATION, otherApplicationEvent)
        );
    }

    /**
     * Builds a fresh binding each call: enabled, priority 1, no id, a motor record and a blue
     * record both with repeat 0 and a 1000 ms pattern, and no groups. It is static, so the
     * constructor can use it before instance fields are set.
     */
    public static EventBinding createDefaultEvent(EventType eventType) {
        EventRule eventRule = new EventRule(null, 1, true, eventType);
        return new EventBinding(eventRule, CollectionsKt.listOf(new NotificationRecord(null, AttributeCode.MOTOR, 0, BlinkDuration.DURATION_1000MS, 1), new NotificationRecord(null, AttributeCode.BLUE, 0, BlinkDuration.DURATION_1000MS, 1)), CollectionsKt.emptyList());
    }

    /**
     * Copies the current binding, stored or built-in, changing only the enabled flag; id,
     * priority, type, notifications and groups carry over unchanged. A built-in binding has a null
     * rule id, so saveEvent inserts a new events row for it, whereas a stored binding's row is
     * updated.
     */
    public final void setEventEnabled(EventType eventType, boolean enabled) {
        EventBinding eventBinding = findEvent(eventType);
        EventRule eventRule = eventBinding.rule;
        saveEvent(new EventBinding(new EventRule(eventRule.id, eventRule.priority, enabled, eventRule.type), eventBinding.notifications, eventBinding.groups));
        this.events = loadEvents();
    }

    /**
     * Never returns null. The first binding in events with a matching type wins, so if two rows
     * share a type the earlier one from the query is used.
     */
    public final EventBinding findEvent(EventType eventType) {
        Iterator it = this.events.iterator();
        Object next;
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                if (((EventBinding) next).rule.type == eventType) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        EventBinding eventBinding = (EventBinding) next;
        if (eventBinding != null) {
            return eventBinding;
        }
        // Fall back to the built-in defaults, then to the generic app default.
        EventBinding defaultEvent = (EventBinding) this.defaultEvents.get(eventType);
        return defaultEvent == null ? createDefaultEvent(eventType) : defaultEvent;
    }

    /**
     * Walks three levels per event row: its notifications through loadEventNotifications, its
     * group ids from event_group_xref, and each group row by id. Rows whose id column is null
     * produce no binding at all, so only stored events with ids appear in the result.
     */
    public final ArrayList loadEvents() {
        ArrayList bindings = new ArrayList();
        TmNotifyDatabase database = this.database;
        EventDao eventDao = database.eventDao();
        RoomSQLiteQuery eventsQuery = RoomSQLiteQuery.acquire("SELECT * FROM events", 0);
        RoomDatabase eventsDb = eventDao.database;
        eventsDb.assertNotSuspendingTransaction();
        Cursor query = eventsDb.query(eventsQuery, null);
        ArrayList<EventRecord> records;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(query, "priority");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(query, "enabled");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            // Sizing the list from getCount only sets its initial capacity; rows are still added
            // one at a time as the cursor advances.
            records = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                int priority = query.getInt(priorityIndex);
                // The enabled column is stored as an integer; any non-zero value reads as true.
                boolean enabled = query.getInt(enabledIndex) != 0;
                String typeName = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                // A stored type name matching no EventType constant makes valueOf throw
                // IllegalArgumentException, and the whole load fails after the finally block has
                // closed the cursor.
                records.add(new EventRecord(id, priority, enabled, EventType.valueOf(typeName)));
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns them even when
            // a column lookup or valueOf throws.
            query.close();
            eventsQuery.release();
        }
        for (EventRecord eventRecord : records) {
            Long eventId = eventRecord.id;
            if (eventId != null) {
                long rowId = eventId.longValue();
                ArrayList notifications = loadEventNotifications(rowId);
                ArrayList groups = new ArrayList();
                EventGroupXrefDao xrefDao = database.eventGroupXrefDao();
                // The link query is acquired per event and bound with that event's row id; an
                // event with no link rows ends with an empty groups list.
                RoomSQLiteQuery groupIdsQuery = RoomSQLiteQuery.acquire("SELECT group_id FROM event_group_xref WHERE event_id = ?", 1);
                groupIdsQuery.bindLong(1, rowId);
                RoomDatabase xrefDb = xrefDao.database;
                xrefDb.assertNotSuspendingTransaction();
                Cursor groupIdsCursor = xrefDb.query(groupIdsQuery, null);
                ArrayList<Long> groupIds;
                try {
                    groupIds = new ArrayList<>(groupIdsCursor.getCount());
                    while (groupIdsCursor.moveToNext()) {
                        groupIds.add(groupIdsCursor.isNull(0) ? null : Long.valueOf(groupIdsCursor.getLong(0)));
                    }
                } finally {
                    groupIdsCursor.close();
                    groupIdsQuery.release();
                }
                for (Long groupId : groupIds) {
                    long id = groupId.longValue();
                    GroupDao groupDao = database.groupDao();
                    RoomSQLiteQuery groupQuery = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1);
                    groupQuery.bindLong(1, id);
                    RoomDatabase groupsDb = groupDao.database;
                    groupsDb.assertNotSuspendingTransaction();
                    Cursor groupCursor = groupsDb.query(groupQuery, null);
                    GroupRecord group;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "name");
                        int enabledIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "enabled");
                        // Only the first row is read; with ids unique per group, at most one row
                        // matches.
                        if (groupCursor.moveToFirst()) {
                            long groupRowId = groupCursor.getLong(idIndex);
                            String name = groupCursor.isNull(nameIndex) ? null : groupCursor.getString(nameIndex);
                            boolean enabled = groupCursor.getInt(enabledIndex) != 0;
                            group = new GroupRecord(groupRowId, enabled, name);
                        } else {
                            group = null;
                        }
                    } finally {
                        groupCursor.close();
                        groupQuery.release();
                    }
                    // Copies the group row into a GroupRef, keeping the order id, enabled, name.
                    groups.add(new GroupRef(group.id, group.enabled, group.name));
                }
                // The rule is rebuilt from the record field by field, so the binding carries the
                // stored id, and saveEvent can later update that same row.
                EventRule event = new EventRule(eventRecord.id, eventRecord.priority, eventRecord.enabled, eventRecord.type);
                bindings.add(new EventBinding(event, notifications, groups));
            }
        }
        return bindings;
    }

    /**
     * Resolves link-table ids against the repository's in-memory list, so the result holds the
     * same record objects the repository holds. Ids with no match are dropped without error.
     * Example: links give ids 4 and 9 while the repository holds 4 and 7; the result contains only
     * record 4.
     */
    public final ArrayList loadEventNotifications(long eventId) {
        ArrayList records = new ArrayList();
        NotificationEventDao notificationEventDao = this.database.notificationEventDao();
        RoomSQLiteQuery idsQuery = RoomSQLiteQuery.acquire("SELECT notification_id FROM notification_event_xref WHERE event_id = ?", 1);
        idsQuery.bindLong(1, eventId);
        RoomDatabase xrefDb = notificationEventDao.database;
        xrefDb.assertNotSuspendingTransaction();
        // Column 0 is notification_id, the only column selected, so it is read by position rather
        // than by name.
        Cursor query = xrefDb.query(idsQuery, null);
        ArrayList<Long> notificationIds;
        try {
            notificationIds = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                notificationIds.add(query.isNull(0) ? null : Long.valueOf(query.getLong(0)));
            }
        } finally {
            query.close();
            idsQuery.release();
        }
        // A linear search per id over the repository list, so the cost grows with links times
        // notifications.
        for (Long id : notificationIds) {
            long notificationId = id.longValue();
            Iterator it = this.notificationsConfig.notifications.iterator();
            Object next;
            while (true) {
                if (it.hasNext()) {
                    next = it.next();
                    Long candidateId = ((NotificationRecord) next).id;
                    // Repository entries whose id is null are never matched.
                    if (candidateId != null && candidateId.longValue() == notificationId) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            NotificationRecord notificationRecord = (NotificationRecord) next;
            if (notificationRecord != null) {
                records.add(notificationRecord);
            }
        }
        return records;
    }

    /**
     * Writes one binding by type: any existing notifications and their links are removed, the
     * events row is inserted or updated, each notification is inserted with a fresh link, and the
     * list is reloaded. Each insert and update commits in its own transaction, so a failure
     * part-way leaves the earlier steps committed. The binding's groups are not written here.
     */
    public final void saveEvent(EventBinding eventBinding) {
        TmNotifyDatabase database = this.database;
        EventRule rule = eventBinding.rule;
        // The stored row is found by type, not by the binding's rule id, so a built-in binding
        // with a null id still replaces the stored event of the same type.
        EventRecord eventByType = database.eventDao().getEventByType(rule.type);
        NotificationRepository notificationRepository = this.notificationsConfig;
        // Drop the notifications and links stored for this event before writing the new ones.
        if (eventByType != null) {
            Long existingId = eventByType.id;
            if (existingId != null) {
                long storedEventId = existingId.longValue();
                // Only notifications the repository list already knows are found here, so only
                // those are removed through removeById before the links go.
                for (NotificationRecord storedNotification : (ArrayList<NotificationRecord>) loadEventNotifications(storedEventId)) {
                    Long id = storedNotification.id;
                    if (id != null) {
                        notificationRepository.removeById(id.longValue());
                    }
                }
                // All link rows for the event are deleted, including those whose notification ids
                // had no repository match.
                database.notificationEventDao().deleteByEventId(storedEventId);
            }
        }
        EventType eventType = rule.type;
        // The events row itself was not deleted above, so this second lookup finds the same row
        // when one existed and decides between insert and update.
        EventRecord current = database.eventDao().getEventByType(eventType);
        Long currentId = current != null ? current.id : null;
        int priority = rule.priority;
        // The flag is converted to the 0 or 1 integer form that loadEvents reads back as non-zero
        // for true.
        int enabled = rule.enabled ? 1 : 0;
        long eventId;
        if (currentId == null) {
            EventDao eventDao = database.eventDao();
            RoomDatabase eventsDb = eventDao.database;
            eventsDb.assertNotSuspendingTransaction();
            eventsDb.beginTransaction();
            try {
                RowInsertAdapter eventInsertAdapter = (RowInsertAdapter) eventDao.insertAdapter;
                SupportSQLiteStatement insert = eventInsertAdapter.acquire();
                try {
                    // Column 1 gets the rule's id or NULL; executeInsert returns the row id of the
                    // new row, which becomes eventId for the links below.
                    Long ruleId = rule.id;
                    if (ruleId == null) {
                        insert.bindNull(1);
                    } else {
                        insert.bindLong(1, ruleId);
                    }
                    insert.bindLong(2, priority);
                    insert.bindLong(3, enabled);
                    String name = eventType.name();
                    if (name == null) {
                        insert.bindNull(4);
                    } else {
                        insert.bindString(4, name);
                    }
                    eventId = insert.executeInsert();
                } finally {
                    eventInsertAdapter.release(insert);
                }
                eventsDb.setTransactionSuccessful();
            } finally {
                eventsDb.endTransaction();
            }
        } else {
            // The stored row's id and the requested type are kept; only priority and enabled come
            // from the binding, so the binding's own rule id is ignored on update.
            EventRecord updatedEvent = new EventRecord(current.id, priority, enabled != 0, eventType);
            EventDao eventDao = database.eventDao();
            RoomDatabase eventsDb = eventDao.database;
            eventsDb.assertNotSuspendingTransaction();
            eventsDb.beginTransaction();
            try {
                EventUpdateAdapter eventUpdateAdapter = (EventUpdateAdapter) eventDao.updateAdapter;
                SupportSQLiteStatement update = eventUpdateAdapter.acquire();
                try {
                    eventUpdateAdapter.bind(update, updatedEvent);
                    update.executeUpdateDelete();
                } finally {
                    eventUpdateAdapter.release(update);
                }
                eventsDb.setTransactionSuccessful();
            } finally {
                eventsDb.endTransaction();
            }
            // Links written below point at the existing row id.
            eventId = current.id;
        }
        // Every notification in the binding is inserted as a new row, even one that already
        // carries an id, and the generated row id replaces it from here on.
        for (NotificationRecord notification : eventBinding.notifications) {
            NotificationsDao notificationsDao = notificationRepository.database.notificationDao();
            NotificationEntity record = new NotificationEntity(notification.id, notification.indicator, notification.repeat, notification.pattern);
            RoomDatabase notificationsDb = notificationsDao.database;
            notificationsDb.assertNotSuspendingTransaction();
            notificationsDb.beginTransaction();
            long notificationId;
            try {
                RowInsertAdapter notificationInsertAdapter = (RowInsertAdapter) notificationsDao.insertAdapter;
                SupportSQLiteStatement insert = notificationInsertAdapter.acquire();
                try {
                    notificationInsertAdapter.bind(insert, record);
                    notificationId = insert.executeInsert();
                } finally {
                    notificationInsertAdapter.release(insert);
                }
                notificationsDb.setTransactionSuccessful();
            } finally {
                notificationsDb.endTransaction();
            }
            // The repository list gets a copy holding the new row id and a trailing 1, so the next
            // loadEventNotifications can resolve the link written just below.
            notificationRepository.notifications.add(new NotificationRecord(Long.valueOf(notificationId), notification.indicator, notification.repeat, notification.pattern, 1));
            NotificationEventDao xrefRecord = database.notificationEventDao();
            RoomDatabase xrefDb = xrefRecord.database;
            xrefDb.assertNotSuspendingTransaction();
            xrefDb.beginTransaction();
            try {
                SharedSQLiteStatement insertStatement = xrefRecord.insertStatement;
                SupportSQLiteStatement target = insertStatement.acquire();
                try {
                    // The link row takes NULL for its own id, then the event id and the
                    // notification id, in that column order.
                    target.bindNull(1);
                    target.bindLong(2, eventId);
                    target.bindLong(3, notificationId);
                    target.executeInsert();
                } finally {
                    insertStatement.release(target);
                }
                xrefDb.setTransactionSuccessful();
            } finally {
                xrefDb.endTransaction();
            }
        }
        // Reloading makes events carry the stored ids and the freshly inserted notifications, so
        // findEvent returns the saved state instead of the binding passed in.
        this.events = loadEvents();
    }
}
