/*
 * Holds one firmware update run: the active UpdateRunToken, the Context used for resources and
 * listener registration, the progress milestones, and the DFU listener it creates for itself.
 * checkUpdateAvailable compares version numbers to pick a DfuMode. reportProgress forwards
 * progress to the presenter's view. The listener's terminal callbacks end a run by clearing
 * updateTask.
 */
package app.dfu;

import com.solnorio.wearables.tmnotify.R;
import app.dfu2.DeviceFragment;
import app.dfu2.DevicePresenter;
import app.dfu2.DfuState;

import android.content.Context;

import callback.UpdateRunToken;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareUpdater {
    /**
     * Null means no run is active; reportProgress and the listener then ignore events.
     */
    public UpdateRunToken updateTask;
    public final Context context;
    public DfuMode state;
    public final int enablingDfuProgress;
    public final int processStartProgress;
    public final int baseProgress;
    public final FirmwareUpdateListener listener;

    public FirmwareUpdater(Context context) {
        this.context = context;
        DfuMode dfuMode = DfuMode.EMPTY;
        this.state = dfuMode;
        // Fixed milestones: 5 while enabling DFU mode, 15 at process start, and a base of 20,
        // above which the library's 0 to 100 percent is scaled to reach 100.
        this.enablingDfuProgress = 5;
        this.processStartProgress = 15;
        this.baseProgress = 20;
        this.listener = new FirmwareUpdateListener(this);
    }

    public final DfuMode checkUpdateAvailable(String currentFirmwareVersion, String newFirmwareVersion) {
        Intrinsics.checkNotNullParameter(currentFirmwareVersion, "currentFirmwareVersion");
        int intDfuFirmwareVersion;
        String firmwareVersion;
        // The result is reset on every call, so an answer from an earlier call never carries over.
        state = DfuMode.EMPTY;
        // Drop everything up to and including the last 'b'.
        int index = newFirmwareVersion.lastIndexOf('b');
        // Example: "1b42" has its last 'b' at 1, so index becomes 2 and the text becomes "42".
        // Text without a 'b' is used as it is. The zero-length first append adds nothing.
        if (index != -1) {
            if (++index < 0) {
                throw new IndexOutOfBoundsException("End index (" + index + ") is less than start index (0).");
            }
            CharSequence result;
            if (index == 0) {
                result = newFirmwareVersion.subSequence(0, newFirmwareVersion.length());
            } else {
                StringBuilder builder = new StringBuilder(newFirmwareVersion.length() - index);
                builder.append(newFirmwareVersion, 0, 0);
                builder.append(newFirmwareVersion, index, newFirmwareVersion.length());
                result = builder;
            }
            newFirmwareVersion = result.toString();
        }
        // Integer.parseInt throws NumberFormatException for a current version or stripped new
        // version that is not a plain integer.
        if (Integer.parseInt(currentFirmwareVersion) == 157) {
            intDfuFirmwareVersion = Integer.parseInt(this.context.getString(R.string.dfu_old_stack_software_version));
            firmwareVersion = newFirmwareVersion;
            if (intDfuFirmwareVersion > Integer.parseInt(firmwareVersion)) {
                // Example: with a resource value of 60 and a stripped new version of 55, 60 > 55
                // yields OLD_STACK_SOFTWARE. A new version of 60 or higher leaves the result
                // EMPTY.
                state = DfuMode.OLD_STACK_SOFTWARE;
            }
        } else {
            intDfuFirmwareVersion = Integer.parseInt(this.context.getString(R.string.dfu_app_software_version));
            firmwareVersion = newFirmwareVersion;
            if (intDfuFirmwareVersion > Integer.parseInt(firmwareVersion)) {
                // Any current version other than 157 is compared against the app software
                // resource, yielding SOFTWARE or EMPTY in the same way.
                state = DfuMode.SOFTWARE;
            }
        }
        return state;
    }

    /**
     * Progress is dropped when no run is active (a late event) or while the presenter has no view
     * attached.
     */
    public final void reportProgress(int progress) {
        UpdateRunToken updateTask = this.updateTask;
        if (updateTask == null) {
            return;
        }
        DevicePresenter presenter = (DevicePresenter) updateTask.owner;
        DeviceFragment deviceView = presenter.view;
        if (deviceView != null) {
            // The value is passed through without clamping.
            deviceView.showState(DfuState.UPDATING, progress);
        }
    }
}
