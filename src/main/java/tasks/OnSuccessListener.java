/*
 * Callback that receives a successful result, which may be null.
 */
package tasks;

public interface OnSuccessListener {
	void onSuccess(Object result);
}
