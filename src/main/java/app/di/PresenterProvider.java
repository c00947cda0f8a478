package app.di;

import javax.inject.Provider;

public final class PresenterProvider implements Provider
{
  public final int kind;
  public final DeviceListPresenter component;

  @Override public final Object get()
  {
    // This kind differs from the factory kind it builds: 0→6 About, 1→2 Dfu, 2→3 Devices, 3→7
    // Filter, 4→4 Notify, 5→5 Settings, 6→0 Main, otherwise →1 Overview.
    switch (kind) {
      case 0: {
        DeviceListPresenter component1 = component;
        // Every call builds a new factory. Change this mapping together with
        // ModuleInjectorFactory's switch.
        return new ModuleInjectorFactory(component1.appComponent, component1.mainActivityComponent, 6);
      }
      case 1: {
        DeviceListPresenter component2 = component;
        return new ModuleInjectorFactory(component2.appComponent, component2.mainActivityComponent, 2);
      }
      case 2: {
        DeviceListPresenter component3 = component;
        return new ModuleInjectorFactory(component3.appComponent, component3.mainActivityComponent, 3);
      }
      case 3: {
        DeviceListPresenter component4 = component;
        return new ModuleInjectorFactory(component4.appComponent, component4.mainActivityComponent, 7);
      }
      case 4: {
        DeviceListPresenter component8 = component;
        return new ModuleInjectorFactory(component8.appComponent, component8.mainActivityComponent, 4);
      }
      case 5: {
        DeviceListPresenter component7 = component;
        return new ModuleInjectorFactory(component7.appComponent, component7.mainActivityComponent, 5);
      }
      case 6: {
        DeviceListPresenter component6 = component;
        return new ModuleInjectorFactory(component6.appComponent, component6.mainActivityComponent, 0);
      }
      default: {
        DeviceListPresenter component5 = component;
        return new ModuleInjectorFactory(component5.appComponent, component5.mainActivityComponent, 1);
      }
    }
  }

  public PresenterProvider(DeviceListPresenter component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
