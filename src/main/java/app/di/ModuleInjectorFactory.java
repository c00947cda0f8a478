package app.di;

import app.about.AboutFragment;
import app.devices.ui.DevicesFragment;
import app.dfu2.DfuFragment;
import app.filter.FilterFragment;
import app.notify2.NotifyFragment;
import app.overview.OverviewFragment;
import app.settings.SettingsFragment;
import app.ui.MainFragment;

import g3.a_2;
import g3.b_2;

public final class ModuleInjectorFactory implements a_2
{
  public final int kind;
  public final DeviceListPresenter component;

  @Override public final b_2 a(Object target)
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
