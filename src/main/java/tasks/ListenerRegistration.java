package tasks;

import java.util.concurrent.Executor;

import executors.ExecutorImpl;

import runners.ContinuationRunnable;

import dispatch.DispatchRunnable;

import app.executor.DirectExecutor;

/**
 * The constructor sets kind: 0 cancel, 1 complete, 2 failure, 3 success, 4 success continuation.
 */
public final class ListenerRegistration implements OnCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
	public final int kind;
	// Guards the listener; for kind 4 it holds the success continuation instead
	public final Object lock;
	public final Executor executor;
	public final Object listener;

	@Override
	public final void onComplete(final Task task) {
		switch (this.kind) {
		case 0:
			// Requires the concrete TaskImpl, and dispatches only when that task was
			// canceled.
			if (((TaskImpl) task).canceled) {
				synchronized(this.lock) {
					if (this.listener == null) {
						return;
					}
				}
				this.executor.execute(new DispatchRunnable(12, this));
			}
			return;
		case 1:
			synchronized(this.lock) {
				if (this.listener == null) {
					return;
				}
			}
			// Kind 1 runs unconditionally on DirectExecutor.INSTANCE, set in its constructor.
			this.executor.execute(new ContinuationRunnable(this, task, 20, false));
			return;
		case 2:
			if (task.getException() != null && !((TaskImpl) task).canceled) {
				synchronized(this.lock) {
					if (this.listener == null) {
						return;
					}
				}
				this.executor.execute(new ContinuationRunnable(this, task, 21, false));
			}
			return;
		case 3:
			// Success listeners are only dispatched for a task that ended without exception or cancel.
			if (task.isComplete() && !task.isCanceled() && task.getException() == null) {
				synchronized(this.lock) {
					if (this.listener == null) {
						return;
					}
				}
				this.executor.execute(new ContinuationRunnable(this, task, 22, false));
			}
			return;
		default:
			// Kind 4 dispatches with no state check and no null check on the listener.
			this.executor.execute(new ContinuationRunnable(this, task, 23, false));
			return;
		}
	}

	/**
	 * These casts only hold for kind 4, where listener is the dependent TaskImpl; for
	 * the other kinds the cast would fail.
	 */
	@Override
	public void onSuccess(final Object result) {
		((TaskImpl)this.listener).setResult(result);
	}

	@Override
	public void onFailure(final Exception exception) {
		((TaskImpl)this.listener).setException(exception);
	}

	@Override
	public void onCanceled() {
		((TaskImpl)this.listener).setCanceled();
	}

	public ListenerRegistration(final ExecutorImpl executor, final OnCanceledListener listener) {
		super();
		this.kind = 0;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}

	public ListenerRegistration(final ExecutorImpl executor, final OnFailureListener listener) {
		super();
		this.kind = 2;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}

	public ListenerRegistration(final ExecutorImpl executor, final OnSuccessListener listener) {
		super();
		this.kind = 3;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}

	/**
	 * No executor argument: this kind always uses DirectExecutor.INSTANCE.
	 */
	public ListenerRegistration(final OnCompleteListener listener) {
		this.kind = 1;
		final DirectExecutor executor = DirectExecutor.INSTANCE;
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}

	/**
	 * No separate lock object is created; the continuation is kept in lock.
	 */
	public ListenerRegistration(final Executor executor, final SuccessContinuation listener, final TaskImpl task) {
		this.kind = 4;
		this.executor = executor;
		this.lock = listener;
		this.listener = task;
	}
}
