package app.di;

import app.di.ViewModelScreens.AboutFragment;
import app.di.ViewModelScreens.AboutViewModel;
import app.di.ViewModelScreens.DevicesFragment;
import app.di.ViewModelScreens.DevicesViewModel;

import dagger.android.AndroidInjector;

public final class ReceiverMembersInjector implements AndroidInjector
{
  public final int kind;
  public final DeviceListPresenter component;

  @Override public final void inject(Object target)
  {
    // Kind 0 serves DevicesFragment and any other kind AboutFragment. The target's type must
    // match, or the cast throws.
    switch (kind) {
      case 0: {
        DevicesFragment receiver = (DevicesFragment) target;
        DeviceListPresenter component1 = component;
        // Both fields come from the presenter at injection time.
        receiver.androidInjector = component1.androidInjector();
        receiver.viewModel = (DevicesViewModel) component1.devicesViewModelProvider.get();
        break;
      }
      default: {
        AboutFragment activity = (AboutFragment) target;
        DeviceListPresenter component = this.component;
        activity.androidInjector = component.androidInjector();
        activity.viewModel = (AboutViewModel) component.aboutViewModelProvider.get();
        break;
      }
    }
  }

  public ReceiverMembersInjector(DeviceListPresenter component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
