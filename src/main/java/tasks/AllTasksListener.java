/*
 * Combines the outcomes of taskCount tasks into resultTask: each success, failure or cancel
 * callback increments its counter under lock and then checks whether all have reported. When the
 * counts add up to taskCount, the result fails if any task failed, else is canceled if any was
 * canceled, else succeeds with null.
 */
package tasks;

import java.util.concurrent.ExecutionException;

public final class AllTasksListener implements OnSuccessListener, OnFailureListener, OnCanceledListener {
	public final Object lock = new Object();
	public final int taskCount;
	public final TaskImpl resultTask;
	public int successCount;
	public int failureCount;
	public int cancelCount;
	/**
	 * Only the latest failure is kept; it becomes the cause of the combined ExecutionException.
	 */
	public Exception exception;
	public boolean hasCanceled;

	public AllTasksListener(final int taskCount, final TaskImpl resultTask) {
		this.taskCount = taskCount;
		this.resultTask = resultTask;
	}

	/**
	 * Called with lock held by each callback; it acts only on the exact sum. For example, with
	 * three tasks reporting success, cancel and failure, the result fails with "1 out of 3
	 * underlying tasks failed".
	 */
	public final void checkCompletion() {
		if (this.successCount + this.failureCount + this.cancelCount == this.taskCount) {
			if (this.exception != null) {
				this.resultTask.setException(new ExecutionException(this.failureCount + " out of " + this.taskCount + " underlying tasks failed", this.exception));
			} else if (this.hasCanceled) {
				this.resultTask.setCanceled();
			} else {
				this.resultTask.setResult((Object)null);
			}
		}
	}

	@Override
	public final void onCanceled() {
		synchronized(this.lock) {
			this.cancelCount += 1;
			this.hasCanceled = true;
			this.checkCompletion();
		}
	}

	@Override
	public final void onFailure(final Exception exception) {
		synchronized(this.lock) {
			this.failureCount += 1;
			this.exception = exception;
			this.checkCompletion();
		}
	}

	@Override
	public final void onSuccess(final Object result) {
		synchronized(this.lock) {
			this.successCount += 1;
			this.checkCompletion();
		}
	}
}
