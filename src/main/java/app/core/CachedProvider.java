package app.core;

/**
 * Scoped provider of the DI graphs: asks its delegate once, under a lock, and hands out that one
 * value from then on.
 */
public final class CachedProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile javax.inject.Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private CachedProvider(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    /** Wraps the delegate, unless it already caches. */
    public static <T> javax.inject.Provider<T> of(javax.inject.Provider<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        if (delegate instanceof CachedProvider) {
            return delegate;
        }
        return new CachedProvider<>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
