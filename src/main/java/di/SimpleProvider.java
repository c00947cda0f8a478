package di;

import javax.inject.Provider;

/** Supplies one fixed value. */
public final class SimpleProvider implements Provider {
    public final Object value;

    public SimpleProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
