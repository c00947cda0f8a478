/*
 * One-method source of a value, read by calling get.
 */
package app.callback;

/** A value got on demand (firebase-components' inject.Provider); ResultCallback receives one once it is available. */
public interface ValueProvider {
    Object get();
}
