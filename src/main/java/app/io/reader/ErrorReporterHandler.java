package app.io.reader;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.acra.ACRA;

/**
 * Handler of the stand-in ErrorReporter used while ACRA is not initialised: every call is logged
 * and ignored, as ACRA's own stub does.
 */
public final class ErrorReporterHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        Log.w(ACRA.LOG_TAG, "ErrorReporter#" + method.getName() + " called before ACRA#init. THIS CALL WILL BE IGNORED!");
        return null;
    }
}
