/*
 * Callback that receives a task once it completes, whatever the outcome.
 */
package tasks;

public interface OnCompleteListener {
	void onComplete(Task task);
}
