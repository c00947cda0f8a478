package app.di;

import g3.a_2;
import g3.b_2;

import app.dao.GroupDao;

import com.solnorio.bluetooth.android.le.BleAndroidService;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

public final class ComponentInjectorFactory implements a_2
{
  public final int kind;
  public final AppComponent component;

  @Override
  public final b_2 a(Object instance)
  {
    // Kind 0 serves BleAndroidService and any other kind serves MainActivity. A mismatched
    // instance throws ClassCastException, and a null one throws NullPointerException.
    switch (kind) {
      case 0: {
        ((BleAndroidService) instance).getClass();
        return new GroupDao(6, component);
      }
      default: {
        ((MainActivity) instance).getClass();
        return new DeviceListPresenter(component, (MainActivity) instance);
      }
    }
  }

  public ComponentInjectorFactory(AppComponent component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
