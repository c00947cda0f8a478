/*
 * Exposes one shared ErrorReporter whose every method call is routed to ErrorReporterHandler
 * through a JDK dynamic proxy built at class initialization.
 */
package app.crash;

import app.io.reader.ErrorReporterHandler;
import app.io.reader.ViewUtils;

import java.lang.reflect.Proxy;

import org.acra.ErrorReporter;

public abstract class ErrorReporterProxy {
    public static final ErrorReporter errorReporter = (ErrorReporter) Proxy.newProxyInstance(
            ViewUtils.class.getClassLoader(),
            new Class[]{ErrorReporter.class},
            new ErrorReporterHandler()
    );
}
