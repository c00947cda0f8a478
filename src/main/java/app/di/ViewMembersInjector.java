/*
 * Fills the members of the overview (kind 0), notify (kind 1) or filter (any other kind) fragment.
 * Each gets the activity component's android injector and a view model from that component's
 * per-screen provider. ModuleInjectorFactory creates it for those three fragments.
 */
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
  public final MainActivityComponent component;

  @Override
  public final void inject(Object target)
  {
    // The kind must agree with the target's class, or the cast throws ClassCastException before
    // any field is written. Each inject call asks the view model provider again.
    switch (kind) {
      case 0: {
        OverviewFragment fragment = (OverviewFragment) target;
        MainActivityComponent activityComponent = component;
        // The injector is set first, then a view model is taken from the component's matching
        // provider.
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (OverviewViewModel) activityComponent.overviewViewModelProvider.get();
        break;
      }
      case 1: {
        NotifyFragment fragment = (NotifyFragment) target;
        MainActivityComponent activityComponent = component;
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (NotifyViewModel) activityComponent.notifyViewModelProvider.get();
        break;
      }
      default: {
        FilterFragment fragment = (FilterFragment) target;
        MainActivityComponent activityComponent = this.component;
        fragment.androidInjector = activityComponent.androidInjector();
        fragment.viewModel = (FilterViewModel) activityComponent.filterViewModelProvider.get();
        break;
      }
    }
  }

  public ViewMembersInjector(MainActivityComponent component, int kind)
  {
    this.kind = kind;
    this.component = component;
  }
}
