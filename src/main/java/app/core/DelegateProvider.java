package app.core;

/**
 * Stands in for a binding of the DI graph that is part of a cycle: handed out first, its
 * {@link #delegate} is set once the real provider exists.
 */
public final class DelegateProvider<T> implements Provider<T> {
    public javax.inject.Provider<T> delegate;

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
