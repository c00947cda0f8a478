package tasks;

import java.util.concurrent.Executor;

/**
 * Read side of an asynchronous result; continuations return a TaskImpl.
 */
public abstract class Task {
	public abstract TaskImpl continueWith(Executor executor, Continuation continuation);

	public abstract TaskImpl continueWithTask(Executor executor, SuccessContinuation continuation);

	public abstract Exception getException();

	public abstract Object getResult();

	public abstract boolean isCanceled();

	public abstract boolean isComplete();
}
