/*
 * Sends lists of notification records to a tile device, each record as one characteristic write.
 * loadNextActions removes expired entries from pendingNotifications, takes the first list,
 * computes maxDelay and calls sendNextAction. Each write's ActionCallback then calls
 * sendNextAction again, or after the last record waits maxDelay and loads the next list. The
 * actions field works as a busy flag: while it is non-null, no new list starts. sender must be
 * set, as NotificationDispatcher.startSession does, before the first send.
 */
package app.notification;

import ble.connection.BaseBleConnection;
import app.ble.gatt.BleGattClient;
import app.ble.gatt.GattOperationQueue;
import app.ble.gatt.WriteCharacteristicTask;
import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import link.DeviceLink;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import spec.NotificationRecord;
import async.AppLog;
import async.Task;
import java.nio.charset.StandardCharsets;
import app.task.HandlerWrapper;

public final class NotificationListHandler {
    public int currentIndex;
    public int retryCount;
    public NotificationRecord[] actions;
    public DeviceLink sender;
    public final HandlerWrapper handler;
    /**
     * Longest patternLength in the current list, reset to 0 for each list and used as the wait
     * before the next list.
     */
    public long maxDelay;
    public final NotificationFlow flow;
    public final String tag;
    /**
     * Queue of PendingNotification entries; each call to loadNextActions consumes only the head,
     * after dropping expired entries.
     */
    public final ArrayList pendingNotifications;

    public NotificationListHandler(NotificationFlow notificationFlow, HandlerWrapper handlerWrapper) {
        Intrinsics.checkNotNullParameter(notificationFlow, "mFlow");
        this.flow = notificationFlow;
        this.handler = handlerWrapper;
        this.tag = "TmNotificationsListBasedHandler@" + Integer.toHexString(this.hashCode());
        this.pendingNotifications = new ArrayList();
    }

    public final void sendNextAction() {
        Task task;
        NotificationRecord[] actions = this.actions;
        Intrinsics.checkNotNull(actions);
        NotificationRecord action = actions[this.currentIndex];
        Intrinsics.checkNotNull(action);
        AttributeCode indicator = action.indicator;
        int indicatorValue = indicator.value;
        BlinkDuration duration = action.pattern;
        int durationValue = duration.timing.value;
        DeviceLink link = this.sender;
        Intrinsics.checkNotNull(link);
        BaseBleConnection connection = (BaseBleConnection) link.handle;
        // Without a connected device a failed task is built instead, so the failure callback still
        // runs and drops the list.
        if (connection.device == null) {
            task = new Task();
            task.setException(new Exception("Device is disconnected"));
        } else {
            byte indicatorByte = (byte) indicator.value;
            byte durationByte = (byte) duration.timing.value;
            String patternString = action.buildPattern();

            Intrinsics.checkNotNullParameter(patternString, "patternString");
            byte[] data;
            byte[] bytes = patternString.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // One output byte per 8 pattern characters, rounded up; 10 characters need 2 bytes.
            if (bytes.length % 8 > 0) {
                data = new byte[bytes.length / 8 + 1];
            } else {
                data = new byte[bytes.length / 8];
            }

            // Pack the '0'/'1' characters into bytes, most significant bit first
            int index = 0;
            int bitCount = 0;
            int bits = 0;
            int outIndex = 0;

            for (int length = bytes.length; index < length; ++index) {
                byte chr = bytes[index];
                // Subtracting 48, the code of '0', maps '0' and '1' to bits 0 and 1, so the string
                // must hold only those characters.
                bits = bits << 1 | chr - 48;
                if (bitCount == 7) {
                    data[outIndex] = (byte) bits;
                    ++outIndex;
                    bits = 0;
                    bitCount = 0;
                } else {
                    ++bitCount;
                }
            }

            // A partial last byte is padded with zero bits on the right: "101" leaves bitCount 3
            // and bits 101, and five shifts give 10100000 (0xA0).
            if (bitCount != 0) {
                while (bitCount <= 7) {
                    bits = bits << 1;
                    ++bitCount;
                }

                data[outIndex] = (byte) bits;
            }

            // Payload layout: indicator byte, timing byte, then the packed pattern bytes.
            byte[] payload = new byte[data.length + 2];

            ByteBuffer buf = ByteBuffer.wrap(payload);
            buf.put(indicatorByte);
            buf.put(durationByte);
            buf.put(data);

            BleGattClient writer = connection.gattClient;
            Intrinsics.checkNotNull(writer);
            writer.checkThread();
            task = GattOperationQueue.enqueue(writer, new WriteCharacteristicTask(writer, "516098A4-2A73-49C3-BCBD-B801D9BDF01F", "5160BE98-2A73-49C3-BCBD-B801D9BDF01F", payload, true), writer.handler);
        }

        // The index is advanced before the listeners are attached, so ActionCallback sees how many
        // records have been attempted.
        ++this.currentIndex;
        task.addOnSuccessListener(new ActionCallback(this));
        task.addOnFailureListener(new ActionCallback(this));
    }

    public final void loadNextActions() {
        HandlerWrapper wrapper = this.handler;
        Intrinsics.checkNotNullExpressionValue(wrapper.handler.getLooper().getThread(), "getThread(...)");
        // A list is still being sent; ActionCallback calls this again once that list ends.
        if (this.actions != null) {
            return;
        }

        Intrinsics.checkNotNullExpressionValue(wrapper.handler.getLooper().getThread(), "getThread(...)");
        ArrayList pending = this.pendingNotifications;
        Iterator iterator = pending.iterator();
        String tag;
        while (true) {
            boolean hasNext = iterator.hasNext();
            tag = this.tag;
            if (!hasNext) {
                break;
            }
            PendingNotification next = (PendingNotification) iterator.next();
            long timestamp = next.timestamp;
            // A zero timestamp never expires; others are dropped after 12 seconds
            if (0L == timestamp || System.currentTimeMillis() - timestamp < 12000L) {
                continue;
            }
            AppLog.log(tag, "notification_id(" + next.notifications + "), getNotifications, notification is not valid anymore, skipped ");
            iterator.remove();
        }

        List records;
        // Only the first remaining entry is used on each call; later entries wait for later calls.
        if (pending.isEmpty()) {
            records = CollectionsKt.emptyList();
        } else {
            records = ((PendingNotification) pending.remove(0)).notifications;
        }
        if (records.isEmpty()) {
            return;
        }

        ArrayList chosen = new ArrayList<>();
        maxDelay = 0L;
        for (NotificationRecord record : (List<NotificationRecord>) records) {
            long patternLength = record.patternLength;
            if (patternLength > maxDelay) {
                maxDelay = patternLength;
            }
            chosen.add(record);
        }
        if (chosen.size() == 0) {
            return;
        }

        AppLog.log(tag, "notificationsListSize(" + records.size() + "), actionsListSize(" + chosen.size() + "), notifications consisted of actions have been chosen");
        // Storing the array marks the handler busy, and sending starts from index 0.
        this.actions = (NotificationRecord[]) chosen.toArray(new NotificationRecord[0]);
        this.currentIndex = 0;
        this.sendNextAction();
    }
}
