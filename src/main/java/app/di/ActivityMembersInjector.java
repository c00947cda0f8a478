/*
 * Injects a fragment's members for one of three screens chosen by kind. It casts the target, sets
 * its android injector from the activity component, and fills its view model from that component's
 * matching provider. ModuleInjectorFactory creates it with kind 0 for the main fragment, 1 for the
 * DFU fragment and 2 for the settings fragment.
 */
package app.di;

import app.di.ViewModelScreens.DfuFragment;
import app.di.ViewModelScreens.DfuViewModel;
import app.di.ViewModelScreens.SettingsFragment;
import app.di.ViewModelScreens.SettingsViewModel;
import app.di.ViewModelScreens.MainFragment;
import app.di.ViewModelScreens.MainViewModel;

import dagger.android.AndroidInjector;

public final class ActivityMembersInjector implements AndroidInjector
{
  /**
   * Selects the target: 0 is the main fragment, 1 the DFU fragment, and any other value the
   * settings fragment. A target of another class makes the cast throw ClassCastException before
   * any field is set.
   */
  public final int kind;
  public final MainActivityComponent component;

  @Override
  public final void inject(Object target)
  {
    switch (kind) {
      case 0: {
        MainFragment fragment = (MainFragment) target;
        MainActivityComponent activityComponent = component;
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (MainViewModel) activityComponent.mainViewModelProvider.get();
        break;
      }
      case 1: {
        DfuFragment fragment = (DfuFragment) target;
        MainActivityComponent activityComponent = component;
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (DfuViewModel) activityComponent.dfuViewModelProvider.get();
        break;
      }
      // Catches kind 2 and every other unlisted value.
      default: {
        SettingsFragment fragment = (SettingsFragment) target;
        MainActivityComponent activityComponent = component;
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (SettingsViewModel) activityComponent.settingsViewModelProvider.get();
        break;
      }
    }
  }

  public ActivityMembersInjector(MainActivityComponent component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
