package screens;

/** Built by DependencyFactory variant 7; no caller reads anything from it. */
public final class ScreenRouter {
}
