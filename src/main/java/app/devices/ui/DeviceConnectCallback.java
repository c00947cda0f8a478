/*
 * Success step of the add-device chain, with two roles chosen by constructor argument order.
 * (device, presenter) gives kind 0, which runs after the add-and-name step and starts loading the
 * device signature. (presenter, device) gives kind 1, which runs once the signature has loaded and
 * closes the progress dialog.
 */
package app.devices.ui;

import app.ble.TileDevice;
import async.SuccessListener;
import async.Task;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceConnectCallback implements SuccessListener {
    public final int kind;
    public final TileDevice device;
    public final MainPresenter presenter;

    public DeviceConnectCallback(MainPresenter presenter, TileDevice device)
    {
        this.kind = 1;
        this.presenter = presenter;
        this.device = device;
    }
    public DeviceConnectCallback(TileDevice device, MainPresenter presenter)
    {
        this.kind = 0;
        this.device = device;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result)
    {
        switch(kind)
        {
            case 0:
                Void ignored = (Void)result;
                TileDevice device = this.device;
                Intrinsics.checkNotNullParameter(device, "$device");
                MainPresenter presenter = this.presenter;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Wires the signature load's outcome. Success comes back here as kind 1, and
                // failure goes to DeviceListResultCallback kind 1. Both end by closing the
                // progress dialog.
                Task task = device.loadSignature();
                task.addSuccessListener(new DeviceConnectCallback(presenter, device));
                DeviceListResultCallback failureCallback = new DeviceListResultCallback(presenter, 1);
                task.addFailureListener(failureCallback);
                return;
            default:
                // The loaded String result is cast but not used; only the progress dialog is
                // closed.
                String name = (String)result;
                MainPresenter namingPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(namingPresenter, "this$0");
                Intrinsics.checkNotNullParameter(this.device, "$device");
                DeviceListFragment view = namingPresenter.view;
                if(view != null)
                    view.showProgress(false);
                return;
        }
    }
}
