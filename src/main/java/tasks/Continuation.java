/*
 * Turns a completed task into a result, and may throw any exception.
 */
package tasks;

public interface Continuation {
	Object then(Task task) throws Exception;
}
