/*
 * Callback that receives one ValueProvider holding a result.
 */
package app.callback;

public interface ResultCallback {
	void onResult(ValueProvider result);
}
