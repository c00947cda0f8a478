package app.ipc2;

/** The binder interface of a result callback (androidx core's IResultReceiver). */
public interface IResultCallback extends android.support.v4.os.IResultReceiver {
}
