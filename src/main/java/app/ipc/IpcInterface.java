package app.ipc;

/** The binder interface that BinderStub (local side) and RemoteProxy (remote side) both stand for. */
public interface IpcInterface {
}
