/*
 * An empty fragment that holds an injector and a scan presenter in public fields assigned from
 * outside.
 */
package scan;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/** The device scan screen that ComponentFactory's id 5 builds; the app itself has no such screen. */
public class ScanFragment extends Fragment {
    public DispatchingAndroidInjector dependencies;
    public ScanPresenter presenter;
}
