/*
 * Groups eight fragment and view model pairs as nested static classes, and MainActivityComponent
 * keys its injector map on the fragment classes. None of them extends an Android type. Each view
 * model is empty and is built through its default constructor, as MainActivityComponent's view
 * model providers do. Each fragment is a plain holder whose public fields are written from
 * outside.
 */
package app.di;

import dagger.android.AndroidInjector;

/**
 * The screens and view models that the fragment injectors (ModuleInjectorFactory and the
 * *MembersInjector classes) name. No screen of the app is one of them and no fragment asks the
 * activity's injector for injection, so they only carry the two injected fields.
 */
public final class ViewModelScreens {
    /**
     * There are no instances; the class only scopes the nested types.
     */
    private ViewModelScreens() {
    }

    public static final class MainViewModel {
    }

    public static final class MainFragment {
        /**
         * Public and non-final, so an injector can assign them directly; both stay null until
         * then.
         */
        public AndroidInjector androidInjector;
        public MainViewModel viewModel;
    }

    public static final class OverviewViewModel {
    }

    public static final class OverviewFragment {
        public AndroidInjector androidInjector;
        public OverviewViewModel viewModel;
    }

    public static final class DfuViewModel {
    }

    public static final class DfuFragment {
        public AndroidInjector androidInjector;
        public DfuViewModel viewModel;
    }

    public static final class DevicesViewModel {
    }

    public static final class DevicesFragment {
        public AndroidInjector androidInjector;
        public DevicesViewModel viewModel;
    }

    public static final class NotifyViewModel {
    }

    public static final class NotifyFragment {
        public AndroidInjector androidInjector;
        public NotifyViewModel viewModel;
    }

    public static final class SettingsViewModel {
    }

    public static final class SettingsFragment {
        public AndroidInjector androidInjector;
        public SettingsViewModel viewModel;
    }

    public static final class AboutViewModel {
    }

    public static final class AboutFragment {
        public AndroidInjector androidInjector;
        public AboutViewModel viewModel;
    }

    public static final class FilterViewModel {
    }

    public static final class FilterFragment {
        public AndroidInjector androidInjector;
        public FilterViewModel viewModel;
    }
}
