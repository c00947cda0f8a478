/*
 * Immutable holder that carries a single MainPresenter reference.
 */
package app.devices.ui;

public final class PresenterHolder {
    public final MainPresenter presenter;

    public PresenterHolder(MainPresenter presenter)
    {
        this.presenter = presenter;
    }

}
