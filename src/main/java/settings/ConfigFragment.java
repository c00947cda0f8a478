/*
 * An empty fragment that holds an injector and a settings presenter in public fields assigned by
 * other code.
 */
package settings;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/** The settings screen that ComponentFactory's id 10 builds; the app itself has no such screen. */
public class ConfigFragment extends Fragment {
    public DispatchingAndroidInjector dependencies;
    public ConfigPresenter presenter;
}
