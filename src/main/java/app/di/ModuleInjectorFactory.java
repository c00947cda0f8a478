/*
 * Maps a fragment to the members injector that fills it, choosing among eight fragment types by
 * kind. Each case checks the target's type, then returns an ActivityMembersInjector,
 * ViewMembersInjector or ReceiverMembersInjector with the sub-kind for that fragment.
 * PresenterProvider constructs these factories with kinds 0 to 7.
 */
package app.di;

import app.di.ViewModelScreens.AboutFragment;
import app.di.ViewModelScreens.DevicesFragment;
import app.di.ViewModelScreens.DfuFragment;
import app.di.ViewModelScreens.FilterFragment;
import app.di.ViewModelScreens.NotifyFragment;
import app.di.ViewModelScreens.OverviewFragment;
import app.di.ViewModelScreens.SettingsFragment;
import app.di.ViewModelScreens.MainFragment;

import dagger.android.AndroidInjector;

public final class ModuleInjectorFactory implements AndroidInjector.Factory
{
  public final int kind;
  public final MainActivityComponent component;

  @Override public final AndroidInjector create(Object target)
  {
    // Kind 0 (main) gives Activity 0, 1 (overview) View 0, 2 (DFU) Activity 1, 3 (devices)
    // Receiver 0, 4 (notify) View 1, 5 (settings) Activity 2, 6 (about) Receiver 1, and any other
    // kind (filter) View 2. Each sub-kind must match what that injector's switch expects for the
    // fragment, or inject throws ClassCastException.
    switch (kind) {
      case 0:
        MainFragment mainFragment = (MainFragment) target;
        // The cast verifies the type and getClass rejects null. The target itself is not kept; the
        // injector receives it again in inject.
        mainFragment.getClass();
        return new ActivityMembersInjector(component, 0);
      case 1:
        OverviewFragment overviewFragment = (OverviewFragment) target;
        overviewFragment.getClass();
        return new ViewMembersInjector(component, 0);
      case 2:
        DfuFragment dfuFragment = (DfuFragment) target;
        dfuFragment.getClass();
        return new ActivityMembersInjector(component, 1);
      case 3:
        DevicesFragment devicesFragment = (DevicesFragment) target;
        devicesFragment.getClass();
        return new ReceiverMembersInjector(component, 0);
      case 4:
        NotifyFragment notifyFragment = (NotifyFragment) target;
        notifyFragment.getClass();
        return new ViewMembersInjector(component, 1);
      case 5:
        SettingsFragment settingsFragment = (SettingsFragment) target;
        settingsFragment.getClass();
        return new ActivityMembersInjector(component, 2);
      case 6:
        AboutFragment aboutFragment = (AboutFragment) target;
        aboutFragment.getClass();
        return new ReceiverMembersInjector(component, 1);
      default:
        FilterFragment filterFragment = (FilterFragment) target;
        filterFragment.getClass();
        return new ViewMembersInjector(component, 2);
    }
  }

  /**
   * Only the activity component is kept; the AppComponent argument is not stored.
   */
  public ModuleInjectorFactory(AppComponent appComponent, MainActivityComponent component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
