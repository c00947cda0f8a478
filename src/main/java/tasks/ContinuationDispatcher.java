/*
 * Links a source task to a dependent TaskImpl. On completion it wraps itself, the source task and
 * a mode number in a ContinuationRunnable and hands it to the executor; its success, failure and
 * cancel callbacks copy that outcome onto the dependent task.
 */
package tasks;

import java.util.concurrent.Executor;

import runners.ContinuationRunnable;

public final class ContinuationDispatcher implements OnCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
	public final Executor executor;
	public final Continuation continuation;
	public final TaskImpl task;
	public final int kind;

	@Override
	public final void onComplete(final Task task) {
		final ContinuationRunnable runnable;
		// Kind 0 selects mode 18 and any other kind selects 19; the executor decides on which
		// thread the runnable runs.
		switch (this.kind) {
		default:
			runnable = new ContinuationRunnable(this, task, 19, false);
			break;
		case 0:
			runnable = new ContinuationRunnable(this, task, 18, false);
		}
		this.executor.execute(runnable);
	}

	@Override
	public void onSuccess(final Object result) {
		this.task.setResult(result);
	}

	@Override
	public void onFailure(final Exception exception) {
		this.task.setException(exception);
	}

	@Override
	public void onCanceled() {
		this.task.setCanceled();
	}

	public ContinuationDispatcher(final Executor executor, final Continuation continuation, final TaskImpl task, final int kind) {
		this.kind = kind;
		this.executor = executor;
		this.continuation = continuation;
		this.task = task;
	}
}
