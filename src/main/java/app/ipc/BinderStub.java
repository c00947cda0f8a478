/*
 * Abstract Binder base that also implements the IpcInterface and IInterface interfaces.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IpcInterface, IInterface {
	public static final int defaultCode = 0;
}
