package startup;

/** The screens' main-thread check under the name they use: StartupState.reset. */
public final class StartupCheck {
    private StartupCheck() {
    }

    public static void check() {
        StartupState.reset();
    }
}
