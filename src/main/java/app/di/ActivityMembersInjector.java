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
  public final int kind;
  public final DeviceListPresenter component;

  @Override
  public final void inject(Object target)
  {
    // Kind 0 serves MainFragment, 1 DfuFragment and anything else SettingsFragment. The target
    // must match its kind, or the cast throws.
    switch (kind) {
      case 0: {
        MainFragment activity3 = (MainFragment) target;
        DeviceListPresenter component3 = component;
        // The injector is set before the view model. Each injection fetches the view model from
        // its provider again.
        activity3.androidInjector = component3.androidInjector();
        activity3.viewModel = (MainViewModel) component3.mainViewModelProvider.get();
        break;
      }
      case 1: {
        DfuFragment activity2 = (DfuFragment) target;
        DeviceListPresenter component2 = component;
        activity2.androidInjector = component2.androidInjector();
        activity2.viewModel = (DfuViewModel) component2.dfuViewModelProvider.get();
        break;
      }
      default: {
        SettingsFragment activity = (SettingsFragment) target;
        DeviceListPresenter component1 = component;
        activity.androidInjector = component1.androidInjector();
        activity.viewModel = (SettingsViewModel) component1.settingsViewModelProvider.get();
        break;
      }
    }
  }

  public ActivityMembersInjector(DeviceListPresenter component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
