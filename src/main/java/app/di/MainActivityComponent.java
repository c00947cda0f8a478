/*
 * Wires the main activity's objects by hand in the manner of a Dagger subcomponent. The
 * constructor builds a graph of providers once, each built from providers assigned before it. Most
 * are wrapped in ScopedProvider, so every get on one returns the same instance for this component.
 * inject then builds the menu screen, installs the dispatching injector and sets a FragmentFactory
 * that answers the FragmentManager with instances from these providers. The constructor has
 * finished before inject can be called, and every call of inject builds a new menu.
 */
package app.di;

import com.solnorio.wearables.tmnotify.ui.activities.main.MainActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.ble2.ComponentFactory;
import app.di.ViewModelScreens.AboutFragment;
import app.di.ViewModelScreens.AboutViewModel;
import app.di.ViewModelScreens.DevicesFragment;
import app.di.ViewModelScreens.DevicesViewModel;
import app.di.ViewModelScreens.DfuFragment;
import app.di.ViewModelScreens.DfuViewModel;
import app.di.ViewModelScreens.FilterFragment;
import app.di.ViewModelScreens.FilterViewModel;
import app.di.ViewModelScreens.MainFragment;
import app.di.ViewModelScreens.MainViewModel;
import app.di.ViewModelScreens.NotifyFragment;
import app.di.ViewModelScreens.NotifyViewModel;
import app.di.ViewModelScreens.OverviewFragment;
import app.di.ViewModelScreens.OverviewViewModel;
import app.di.ViewModelScreens.SettingsFragment;
import app.di.ViewModelScreens.SettingsViewModel;
import app.connection.ConnectionOptionsFragment;
import app.connection.ConnectionOptionsPresenter;
import app.devices.ui.DeviceListComponents;
import app.devices.ui.DeviceListFragment;
import app.dfu2.DeviceFragment;
import app.dfu2.ProviderFactory;
import app.languages.LanguagesFragment;
import app.languages.LanguagesPresenter;
import app.menu.MenuFragment;
import app.menu.MenuNavigator;
import app.menu.MenuPresenter;
import app.notify.NotifyEventStore;
import app.notify2.EditCustomNotificationFragment;
import app.ui.ListFragment;
import notification.EventEditorNavigator;
import notification.NotificationsFragment;
import app.notify.config.DependencyFactory;
import app.tracking.Tracker;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import scoped.ScopedProvider;

/**
 * The MainActivity subcomponent, built by ComponentInjectorFactory for one activity. It injects the
 * activity's members and holds the providers of the screens the activity shows: the device list
 * (DeviceListFragment with MainPresenter) and the device screen (DeviceFragment with
 * DevicePresenter). Screens and presenters are scoped to the activity, so the navigators hand on
 * the same instances.
 */
public final class MainActivityComponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final MainActivityComponent mainActivityComponent;
    public final MainActivity activity;

    public final Provider activityProvider;
    public final Provider dependenciesProvider;
    public final Provider navigatorProvider;
    public final Provider devicePresenterProvider;
    public final Provider deviceFragmentProvider;
    public final Provider trackerProvider;
    public final Provider connectionOptionsProvider;
    public final Provider deviceListComponentsProvider;
    public final Provider mainPresenterProvider;
    public final Provider deviceListFragmentProvider;
    public final Provider editorFragmentProvider;
    public final Provider applicationsFragmentProvider;
    public final Provider notificationsFragmentProvider;
    public final Provider languagesFragmentProvider;
    public final Provider menuNavigatorProvider;

    /**
     * These are not scoped: each get builds a new view model through its no-argument constructor.
     */
    public final Provider mainViewModelProvider = MainViewModel::new;
    public final Provider overviewViewModelProvider = OverviewViewModel::new;
    public final Provider dfuViewModelProvider = DfuViewModel::new;
    public final Provider devicesViewModelProvider = DevicesViewModel::new;
    public final Provider notifyViewModelProvider = NotifyViewModel::new;
    public final Provider settingsViewModelProvider = SettingsViewModel::new;
    public final Provider aboutViewModelProvider = AboutViewModel::new;
    public final Provider filterViewModelProvider = FilterViewModel::new;

    public MainActivityComponent(AppComponent appComponent, MainActivity activity) {
        this.appComponent = appComponent;
        this.mainActivityComponent = this;
        this.activity = activity;
        // Kind 2 proxies return what they hold: the activity, and the two injector maps.
        this.activityProvider = new ProxyProvider(2, activity);
        // This provider is unscoped, so each get goes through ComponentFactory kind 13 again.
        // injectorFactories() builds a fresh map here, separate from the one androidInjector
        // builds.
        this.dependenciesProvider = new ComponentFactory(new ProxyProvider(2, injectorFactories()),
                new ProxyProvider(2, Collections.emptyMap()), 13);
        // Providers are chained in dependency order, each built from ones assigned above it, so
        // moving a line means checking what it takes.
        this.navigatorProvider = ScopedProvider.of(new DependencyFactory(activityProvider, 4));
        // deviceStorageProvider builds the FirmwareUpdater (DependencyFactory kind 2).
        this.devicePresenterProvider = ScopedProvider.of(new ProviderFactory(appComponent.notificationsHandlerProvider,
                navigatorProvider, appComponent.deviceStorageProvider, 0));
        // The device screen is ComponentFactory kind 7 over the injector provider and the device
        // presenter, kept as one instance per component.
        this.deviceFragmentProvider = ScopedProvider.of(new ComponentFactory(dependenciesProvider, devicePresenterProvider, 7));
        // The cast gives the constructor reference Provider as its target type. Because it is
        // scoped, one Tracker serves every provider built from it.
        this.trackerProvider = ScopedProvider.of((Provider) Tracker::new);
        // Built by hand. The store is fetched from appComponent.configProvider at the first get,
        // not while the constructor runs.
        this.connectionOptionsProvider = ScopedProvider.of(() -> {
            ConnectionOptionsFragment fragment = new ConnectionOptionsFragment();
            fragment.presenter = new ConnectionOptionsPresenter();
            fragment.presenter.config = (NotifyEventStore) appComponent.configProvider.get();
            return fragment;
        });
        // Left unscoped because it is reached only through the scoped provider below, whose first
        // get is its one call.
        Provider componentsProvider = new ProviderFactory(activityProvider, deviceFragmentProvider, trackerProvider, 1);
        // connectionOptionsFragment is set after the components are built, to the same scoped
        // fragment that the fragment factory in inject returns for ConnectionOptionsFragment.
        this.deviceListComponentsProvider = ScopedProvider.of(() -> {
            DeviceListComponents components = (DeviceListComponents) componentsProvider.get();
            components.connectionOptionsFragment = (ConnectionOptionsFragment) connectionOptionsProvider.get();
            return components;
        });
        this.mainPresenterProvider = ScopedProvider.of(new ProviderFactory(deviceListComponentsProvider,
                appComponent.notificationsHandlerProvider, activityProvider, 2));
        // The device list screen's presenter reaches the device list components and, through them,
        // the device screen and the connection options.
        this.deviceListFragmentProvider = ScopedProvider.of(new ComponentFactory(dependenciesProvider, mainPresenterProvider, 8));
        // The alert editor (its presenter is ProviderFactory kind 3 over the toolbar holder), the
        // applications list that opens it, and the notifications screen that opens both.
        Provider editorPresenterProvider = ScopedProvider.of(new ProviderFactory(
                ScopedProvider.of(new DependencyFactory(activityProvider, 5)), appComponent.configProvider,
                appComponent.notificationsHandlerProvider, 3));
        this.editorFragmentProvider = ScopedProvider.of(new ComponentFactory(dependenciesProvider, editorPresenterProvider, 9));
        // Applications chain: the list navigator takes the editor fragment, the list presenter
        // takes that navigator and the store, and the applications fragment takes the presenter.
        Provider listNavigatorProvider = ScopedProvider.of(new ComponentFactory(activityProvider, editorFragmentProvider, 3));
        Provider listPresenterProvider = ScopedProvider.of(new ComponentFactory(listNavigatorProvider, appComponent.configProvider, 4));
        this.applicationsFragmentProvider = ScopedProvider.of(new ComponentFactory(dependenciesProvider, listPresenterProvider, 2));
        // Hands the navigator the same editor and applications fragments that the fragment factory
        // returns, so both paths work on one instance each.
        Provider eventEditorNavigatorProvider = ScopedProvider.of(() -> {
            EventEditorNavigator navigator = new EventEditorNavigator();
            navigator.activity = activity;
            navigator.editCustomNotificationFragment = (EditCustomNotificationFragment) editorFragmentProvider.get();
            navigator.applicationsFragment = (ListFragment) applicationsFragmentProvider.get();
            return navigator;
        });
        Provider notificationsPresenterProvider = ScopedProvider.of(new ComponentFactory(eventEditorNavigatorProvider,
                appComponent.configProvider, 12));
        this.notificationsFragmentProvider = ScopedProvider.of(new ComponentFactory(dependenciesProvider,
                notificationsPresenterProvider, 11));
        // The languages presenter is built bare, with no store or navigator.
        this.languagesFragmentProvider = ScopedProvider.of(() -> {
            LanguagesFragment fragment = new LanguagesFragment();
            fragment.presenter = new LanguagesPresenter();
            return fragment;
        });
        // ProviderFactory's default kind builds the menu's navigator.
        Provider menuScreensProvider = new ProviderFactory(activityProvider, languagesFragmentProvider,
                notificationsFragmentProvider, 4);
        // mDeviceListFragment is assigned after the navigator is built, so the first get here also
        // builds the device list screen and its presenter chain.
        this.menuNavigatorProvider = ScopedProvider.of(() -> {
            MenuNavigator navigator = (MenuNavigator) menuScreensProvider.get();
            navigator.mDeviceListFragment = (DeviceListFragment) deviceListFragmentProvider.get();
            return navigator;
        });
    }

    /**
     * The fragment injectors by fragment class, each behind the PresenterProvider kind that builds
     * it.
     */
    public final Map injectorFactories() {
        // A new map is built on every call, sized for its eight entries; the key classes come from
        // ViewModelScreens.
        Map factories = new HashMap(8);
        factories.put(AboutFragment.class, new PresenterProvider(this, 0));
        factories.put(DfuFragment.class, new PresenterProvider(this, 1));
        factories.put(DevicesFragment.class, new PresenterProvider(this, 2));
        factories.put(FilterFragment.class, new PresenterProvider(this, 3));
        factories.put(NotifyFragment.class, new PresenterProvider(this, 4));
        factories.put(SettingsFragment.class, new PresenterProvider(this, 5));
        factories.put(MainFragment.class, new PresenterProvider(this, 6));
        factories.put(OverviewFragment.class, new PresenterProvider(this, 7));
        return factories;
    }

    public final DispatchingAndroidInjector androidInjector() {
        // Builds a new dispatching injector with a fresh map on each call, with no injectors keyed
        // by class name string.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    }

    @Override
    public final void inject(Object target) {
        MainActivity mainActivity = (MainActivity) target;
        // The menu presenter and MenuFragment are made anew on each inject, not taken from scoped
        // providers. Getting the menu navigator also builds the device list screen.
        MenuPresenter presenter = new MenuPresenter((MenuNavigator) menuNavigatorProvider.get());
        presenter.config = (NotifyEventStore) appComponent.configProvider.get();
        MenuFragment menu = new MenuFragment();
        menu.presenter = presenter;
        // This same menu object is what the fragment factory returns for MenuFragment, so a
        // restored menu is this one, with its presenter.
        mainActivity.mainFragment = menu;
        mainActivity.injector = androidInjector();
        // inject runs before the activity's super.onCreate, which restores the shown screens after
        // a recreate: they are built here as the injected instances, with their presenters.
        Map<String, Provider> screens = new HashMap<>();
        screens.put(MenuFragment.class.getName(), () -> menu);
        screens.put(LanguagesFragment.class.getName(), languagesFragmentProvider);
        screens.put(NotificationsFragment.class.getName(), notificationsFragmentProvider);
        screens.put(DeviceListFragment.class.getName(), deviceListFragmentProvider);
        screens.put(DeviceFragment.class.getName(), deviceFragmentProvider);
        screens.put(ConnectionOptionsFragment.class.getName(), connectionOptionsProvider);
        screens.put(EditCustomNotificationFragment.class.getName(), editorFragmentProvider);
        screens.put(ListFragment.class.getName(), applicationsFragmentProvider);
        mainActivity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                Provider screen = screens.get(className);
                // Names not in the map fall back to FragmentFactory's default, which creates the
                // class through its no-argument constructor and gives it no presenter. A scoped
                // provider returns the same instance each time it is asked.
                return screen != null ? (Fragment) screen.get() : super.instantiate(classLoader, className);
            }
        });
    }
}
