/*
 * Callback for a task that ends canceled, taking no argument.
 */
package tasks;

public interface OnCanceledListener {
	void onCanceled();
}
