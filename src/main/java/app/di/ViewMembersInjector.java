package app.di;

import app.di.ViewModelScreens.FilterFragment;
import app.di.ViewModelScreens.FilterViewModel;
import app.di.ViewModelScreens.NotifyFragment;
import app.di.ViewModelScreens.NotifyViewModel;
import app.di.ViewModelScreens.OverviewFragment;
import app.di.ViewModelScreens.OverviewViewModel;

import dagger.android.AndroidInjector;

public final class ViewMembersInjector implements AndroidInjector
{
  public final int kind;
  public final DeviceListPresenter component;

  @Override
  public final void inject(Object target)
  {
    // Kind 0 serves OverviewFragment, 1 NotifyFragment and anything else FilterFragment. A target
    // of another type fails the cast with ClassCastException.
    switch (kind) {
      case 0: {
        OverviewFragment view2 = (OverviewFragment) target;
        DeviceListPresenter component2 = component;
        // The injector is set first, then a view model is taken from the presenter's matching
        // provider.
        view2.androidInjector = component2.androidInjector();
        view2.viewModel = (OverviewViewModel) component2.overviewViewModelProvider.get();
        break;
      }
      case 1: {
        NotifyFragment view = (NotifyFragment) target;
        DeviceListPresenter component1 = component;
        view.androidInjector = component1.androidInjector();
        view.viewModel = (NotifyViewModel) component1.notifyViewModelProvider.get();
        break;
      }
      default: {
        FilterFragment presenter = (FilterFragment) target;
        DeviceListPresenter component = this.component;
        presenter.androidInjector = component.androidInjector();
        presenter.viewModel = (FilterViewModel) component.filterViewModelProvider.get();
        break;
      }
    }
  }

  public ViewMembersInjector(DeviceListPresenter component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
