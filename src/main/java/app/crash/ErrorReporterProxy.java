package app.crash;

import org.acra.ErrorReporter;
import org.acra.util.StubCreator;

/**
 * Dynamic proxy implementing ErrorReporter (ACRA's stub), so every call on it does nothing.
 */
public abstract class ErrorReporterProxy {
    public static final ErrorReporter errorReporter = StubCreator.INSTANCE.createErrorReporterStub();
}
