package settings;

/** The presenter of the settings screen (ComponentFactory's id 10). */
public class ConfigPresenter {
}
