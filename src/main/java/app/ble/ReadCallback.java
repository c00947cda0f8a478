/*
 * Turns a finished characteristic read into a task result. For the kinds that name a revision, it
 * also stores that revision string on the TileDevice.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import async.SuccessListener;
import async.Task;

/**
 * Success listener for a Device Information read, chosen by kind: 0 stores the hardware, 1 the
 * software and 3 the firmware revision and resolves task with it; 4 passes the value on to task;
 * 5 resolves task with the device's signature.
 */
public final class ReadCallback implements SuccessListener {
    public final TileDevice device;
    public final Task task;
    public final int kind;

    public ReadCallback(TileDevice device, Task task, int kind) {
        this.device = device;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        // Kind 2, kind 4 and any other unlisted kind fall to the default branch, which passes the
        // raw read result on.
        switch (this.kind) {
            case 0: {
                // getStringValue(0) decodes the value from offset 0 as a string. The device field
                // is set before the task resolves, so task's listeners already see the stored
                // revision.
                String value = ((BluetoothGattCharacteristic) result).getStringValue(0);
                this.device.hardwareRevision = value;
                this.task.setResult(value);
                return;
            }
            case 1: {
                String value = ((BluetoothGattCharacteristic) result).getStringValue(0);
                this.device.softwareRevision = value;
                this.task.setResult(value);
                return;
            }
            case 3: {
                String value = ((BluetoothGattCharacteristic) result).getStringValue(0);
                this.device.firmwareRevision = value;
                this.task.setResult(value);
                return;
            }
            case 5:
                // The read result is not used here; the signature is taken from the device at the
                // moment the read succeeds.
                this.task.setResult(this.device.getSignature());
                return;
            default:
                this.task.setResult(result);
                return;
        }
    }
}
