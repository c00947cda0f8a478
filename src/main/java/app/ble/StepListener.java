/*
 * Bridges one step of a Task chain to the next, and for kind 11 it converts a scanned
 * DeviceSession list into TileDevices.
 */
package app.ble;

import app.ble.gatt.DeviceSession;
import async.FailureListener;
import async.SuccessListener;
import async.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of the scan and add chains. On success, kind 11 turns the scanned DeviceSessions into
 * TileDevices and resolves task with them; other kinds pass the result on. Every kind passes a
 * failure on to task.
 */
public final class StepListener implements SuccessListener, FailureListener {
    public final Task task;
    public final int kind;

    public StepListener(Task task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        // Example: a result of three sessions gives a three-element TileDevice list in the same
        // order, and an empty list resolves task with an empty list.
        if (this.kind == 11) {
            // For kind 11 the result must be a List of DeviceSession; any other element type makes
            // the cast throw.
            List sessions = (List) result;
            ArrayList devices = new ArrayList(sessions.size());
            for (Object session : sessions) {
                devices.add(new TileDevice((DeviceSession) session));
            }
            this.task.setResult(devices);
            return;
        }
        this.task.setResult(result);
    }

    @Override
    public final void onFailure(Object error) {
        this.task.setException((Exception) error);
    }
}
