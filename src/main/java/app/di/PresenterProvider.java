/*
 * Supplies ModuleInjectorFactory objects for the activity component, mapping its own kind to a
 * different factory kind. Every get() returns a new factory built from the component's
 * appComponent and mainActivityComponent.
 */
package app.di;

import javax.inject.Provider;

public final class PresenterProvider implements Provider
{
  public final int kind;
  public final MainActivityComponent component;

  @Override public final Object get()
  {
    // The mapping is 0 to 6 (about), 1 to 2 (DFU), 2 to 3 (devices), 3 to 7 (filter, via the
    // factory's default), 4 to 4 (notify), 5 to 5 (settings), 6 to 0 (main), and any other kind to
    // 1 (overview). Changing a number here changes which fragment class the produced factory
    // expects.
    switch (kind) {
      case 0: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 6);
      }
      case 1: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 2);
      }
      case 2: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 3);
      }
      case 3: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 7);
      }
      case 4: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 4);
      }
      case 5: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 5);
      }
      case 6: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 0);
      }
      default: {
        MainActivityComponent activityComponent = component;
        return new ModuleInjectorFactory(activityComponent.appComponent, activityComponent.mainActivityComponent, 1);
      }
    }
  }

  public PresenterProvider(MainActivityComponent component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
