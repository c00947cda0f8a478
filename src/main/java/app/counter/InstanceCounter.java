/*
 * Static holder of one shared, mutable count that starts at zero.
 */
package app.counter;

/**
 * Running count of fragment instances, used to number their log tags.
 */
public final class InstanceCounter {
	public static Long count = 0L;

	private InstanceCounter() {
	}
}
