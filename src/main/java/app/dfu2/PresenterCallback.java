/*
 * Receives the result of the hardware revision request queued by DeviceCallback. Success ignores
 * the version string and refreshes the presenter's controls; failure shows the generic error
 * dialog if a view is attached, since 0 is not the rejected code.
 */
package app.dfu2;

import async.FailureListener;
import async.SuccessListener;

public final class PresenterCallback implements FailureListener, SuccessListener {

    public final DevicePresenter presenter;

    public PresenterCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        String version = (String) result;
        this.presenter.updateView();
    }

    @Override
    public void onFailure(Object failure) {
        Exception error = (Exception) failure;
        DeviceFragment deviceFragment = this.presenter.view;
        if (deviceFragment != null) {
            deviceFragment.showState(DfuState.ERROR, 0);
        }
    }
}
