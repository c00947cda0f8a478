/*
 * Caches the first result of a wrapped Provider so that every later get() returns the same object.
 * get uses double-checked locking on the volatile instance field, and UNINITIALIZED marks that
 * nothing is stored yet, so a null result is cached like any other value. After the first
 * computation the wrapped provider reference is cleared.
 */
package scoped;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {

    public static final Object UNINITIALIZED = new Object();

    public volatile Provider provider;
    public volatile Object instance;

    /**
     * Wrapping a provider that is already a ScopedProvider returns it unchanged, so caching is
     * never layered twice.
     */
    public static Provider of(Provider provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scoped = new ScopedProvider();
        scoped.instance = UNINITIALIZED;
        scoped.provider = provider;
        return scoped;
    }

    @Override
    public final Object get() {
        Object instance = this.instance;
        if (instance == UNINITIALIZED) {
            synchronized (this) {
                instance = this.instance;
                if (instance == UNINITIALIZED) {
                    instance = provider.get();

                    Object currentInstance = this.instance;

                    // A recursive call on the same thread re-enters the lock and may store a value
                    // first. The outer call accepts that value if it is the same object and throws
                    // if it differs.
                    if (currentInstance != UNINITIALIZED && currentInstance != instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively"
                                + " returning different results: " + currentInstance
                                + " & " + instance
                                + ". This is likely due to a circular dependency.");
                    }

                    this.instance = instance;

                    // Null out the reference to the provider. We are never going to need it again,
                    // so we can make it eligible for garbage collection.
                    provider = null;
                }
            }
        }
        return instance;
    }
}
