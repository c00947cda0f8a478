/*
 * Success and failure listener that asks the fragment's presenter to connect. It reads
 * attachedPresenter only when the callback fires, so it uses whatever presenter is attached at
 * that moment.
 */
package app.devices.ui;

import async.FailureListener;
import async.SuccessListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs connect on the presenter on both success and failure; nothing happens when attachedPresenter is
 * null.
 */
public final class DeviceListCallback implements SuccessListener, FailureListener {
    public final DeviceListFragment fragment;


    public DeviceListCallback(DeviceListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object ignored)
    {
        Void unused = (Void)ignored;
        DeviceListFragment view = fragment;
        Intrinsics.checkNotNullParameter(view, "this$0");
        MainPresenter mainPresenter = view.attachedPresenter;
        if(mainPresenter != null) {
            mainPresenter.connect();
            return;
        }

    }

    @Override
    public void onFailure(Object error)
    {
        // The exception is not inspected, so any failure leads to the same connect call as
        // success. An error that is not an Exception makes this cast throw ClassCastException.
        Exception exception = (Exception)error;
        DeviceListFragment view = fragment;
        Intrinsics.checkNotNullParameter(view, "this$0");
        MainPresenter mainPresenter = view.attachedPresenter;
        if(mainPresenter != null) {
            mainPresenter.connect();
            return;
        }
    }
}
