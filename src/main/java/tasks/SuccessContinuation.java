/*
 * Maps a successful result to a further task to chain on.
 */
package tasks;

public interface SuccessContinuation {
	Task then(Object result);
}
