/*
 * Holds only the factory, and building happens when something calls factory.create with a
 * Container.
 */
package components;

/** A registered component and the factory that builds it (firebase-components' Component). */
public final class Registration {
    public final Factory factory;

    public Registration(Factory factory) {
        this.factory = factory;
    }
}
