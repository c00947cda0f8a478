package screens;

/** Built by DependencyFactory variant 6; no caller reads anything from it. */
public final class ScreenNavigator {
}
