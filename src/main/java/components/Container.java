/*
 * get takes the wanted type's Class and returns an untyped Object that callers cast.
 */
package components;

/** Hands out the components a factory depends on (firebase-components' ComponentContainer). */
public interface Container {
    Object get(Class type);
}
