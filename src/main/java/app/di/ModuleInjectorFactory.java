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
  public final DeviceListPresenter component;

  @Override public final AndroidInjector create(Object target)
  {
    // Each kind pairs one fragment type with a matching injector kind: 0 Main, 1 Overview, 2 Dfu,
    // 3 Devices, 4 Notify, 5 Settings, 6 About, otherwise Filter.
    switch (kind) {
      // Each getClass() call rejects a null target with NullPointerException. The casts reject
      // targets of the wrong type.
      case 0:
        MainFragment activity7 = (MainFragment) target;
        activity7.getClass();
        return new ActivityMembersInjector(component, 0);
      case 1:
        OverviewFragment activity6 = (OverviewFragment) target;
        activity6.getClass();
        return new ViewMembersInjector(component, 0);
      case 2:
        DfuFragment activity5 = (DfuFragment) target;
        activity5.getClass();
        return new ActivityMembersInjector(component, 1);
      case 3:
        DevicesFragment receiver = (DevicesFragment) target;
        receiver.getClass();
        return new ReceiverMembersInjector(component, 0);
      case 4:
        NotifyFragment view = (NotifyFragment) target;
        view.getClass();
        return new ViewMembersInjector(component, 1);
      case 5:
        SettingsFragment fragment = (SettingsFragment) target;
        fragment.getClass();
        return new ActivityMembersInjector(component, 2);
      case 6:
        AboutFragment activity = (AboutFragment) target;
        activity.getClass();
        return new ReceiverMembersInjector(component, 1);
      default:
        FilterFragment activity2 = (FilterFragment) target;
        activity2.getClass();
        return new ViewMembersInjector(component, 2);
    }
  }

  /**
   * Only the presenter is kept; the AppComponent argument is not stored.
   */
  public ModuleInjectorFactory(AppComponent appComponent, DeviceListPresenter component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
