/*
 * Wraps a MainPresenter; ActionClickListener adds the presenter's instance to a device's entries
 * set.
 */
package app.devices.ui;

public final class PresenterBinder {

    public final MainPresenter presenter;

    public PresenterBinder(MainPresenter presenter)
    {
        super();
        this.presenter = presenter;
    }
}
