/*
 * Keeps a nullable link to the screen: onChanged casts and stores the view, and onReset clears it
 * so a stopped screen is no longer held.
 */
package app.languages;

import app.list.DeviceView;
import app.list.ItemCallback;

/**
 * Presenter of the languages screen: holds the shown fragment, through which a click reaches the
 * activity to restart.
 */
public final class LanguagesPresenter implements ItemCallback {
    public LanguagesFragment fragment;

    @Override
    public void onChanged(DeviceView deviceView) {
        // Throws ClassCastException for any DeviceView that is not a LanguagesFragment.
        this.fragment = (LanguagesFragment) deviceView;
    }

    @Override
    public void onReset() {
        this.fragment = null;
    }
}
