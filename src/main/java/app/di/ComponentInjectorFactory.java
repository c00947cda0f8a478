/*
 * Creates the per-instance injector for one of the two classes registered in AppComponent. Kind 0
 * returns a BleServiceInjector for a BleAndroidService, and any other kind returns a new
 * MainActivityComponent bound to the given MainActivity.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.dao.BleServiceInjector;

import com.solnorio.bluetooth.android.le.BleAndroidService;
import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

public final class ComponentInjectorFactory implements AndroidInjector.Factory
{
  public final int kind;
  public final AppComponent component;

  @Override
  public final AndroidInjector create(Object instance)
  {
    switch (kind) {
      // The cast checks that the instance type matches the kind, and getClass throws
      // NullPointerException for a null instance.
      case 0: {
        ((BleAndroidService) instance).getClass();
        return new BleServiceInjector(6, component);
      }
      default: {
        ((MainActivity) instance).getClass();
        return new MainActivityComponent(component, (MainActivity) instance);
      }
    }
  }

  public ComponentInjectorFactory(AppComponent component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
