package tasks;

import java.util.concurrent.Executor;

/**
 * Read side of an asynchronous result; continuations return a DeviceListPresenter.
 */
public abstract class Task {
	public abstract DeviceListPresenter continueWith(Executor executor, Continuation continuation);

	public abstract DeviceListPresenter continueWithTask(Executor executor, SuccessContinuation continuation);

	public abstract Exception getException();

	public abstract Object getResult();

	public abstract boolean isCanceled();

	public abstract boolean isComplete();
}
