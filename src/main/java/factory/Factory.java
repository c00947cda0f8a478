package factory;

import provider.Provider;

/** A Provider that builds its object from other providers (dagger's Factory). */
public interface Factory extends Provider {
}
