/*
 * Fills the members of the devices fragment (kind 0) or the about fragment (any other kind). Each
 * gets the activity component's android injector and a view model from that component's matching
 * provider. ModuleInjectorFactory creates it with kinds 0 and 1.
 */
package app.di;

import app.di.ViewModelScreens.AboutFragment;
import app.di.ViewModelScreens.AboutViewModel;
import app.di.ViewModelScreens.DevicesFragment;
import app.di.ViewModelScreens.DevicesViewModel;

import dagger.android.AndroidInjector;

public final class ReceiverMembersInjector implements AndroidInjector
{
  public final int kind;
  public final MainActivityComponent component;

  @Override public final void inject(Object target)
  {
    switch (kind) {
      case 0: {
        // For kind 0 the target must be a DevicesFragment, otherwise the cast throws
        // ClassCastException before any field is written.
        DevicesFragment fragment = (DevicesFragment) target;
        MainActivityComponent activityComponent = component;
        // Both fields come from the component at injection time.
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (DevicesViewModel) activityComponent.devicesViewModelProvider.get();
        break;
      }
      default: {
        AboutFragment fragment = (AboutFragment) target;
        MainActivityComponent activityComponent = this.component;
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (AboutViewModel) activityComponent.aboutViewModelProvider.get();
        break;
      }
    }
  }

  public ReceiverMembersInjector(MainActivityComponent component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
