/*
 * Dynamic-proxy handler. The reporter is fetched from ACRA on every call and never cached, so a
 * proxy created early reaches the real reporter as soon as ACRA has one.
 */
package app.io.reader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.acra.ACRA;

/**
 * Handler of ErrorReporterProxy: every call goes on to ACRA's current error reporter, the real one
 * once ACRA is initialised (before that, ACRA's own stand-in logs the call and ignores it).
 */
public final class ErrorReporterHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(ACRA.getErrorReporter(), args);
        } catch (InvocationTargetException e) {
            // Rethrows the reporter's own exception instead of the reflection wrapper, so callers
            // see the original exception type.
            throw e.getCause();
        }
    }
}
