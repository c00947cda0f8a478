/*
 * Provider keyed by kind. Kinds 0 and 1 treat source as an AppComponent and return a new injector
 * factory for MainActivity or BleAndroidService. Any other kind returns source itself.
 */
package app.di;

import javax.inject.Provider;

public final class ProxyProvider implements Provider
{
  public final int kind;
  public final Object source;

  @Override public final Object get()
  {
    switch (kind) {
      case 0:
        // The kinds swap here: proxy kind 0 builds factory kind 1 (MainActivity), and proxy kind 1
        // builds factory kind 0 (BleAndroidService).
        return new ComponentInjectorFactory(((AppComponent) source).appComponent, 1);
      case 1:
        return new ComponentInjectorFactory(((AppComponent) source).appComponent, 0);
      default:
        return source;
    }
  }

  public ProxyProvider(int kind, Object source)
  {
    this.kind = kind;
    this.source = source;
  }
}
