/*
 * create receives a Container to pull its dependencies from and returns the built component
 * untyped.
 */
package components;

/** Creates a component from its dependencies (firebase-components' ComponentFactory). */
public interface Factory {
    Object create(Container container);
}
