package app.core;

/**
 * Single-check provider of the DI graphs: the first value its delegate gives is kept and handed out
 * again, without a lock (a race may ask the delegate twice).
 */
public final class CheckedProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    private volatile javax.inject.Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    public CheckedProvider(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object local = instance;
        if (local == UNINITIALIZED) {
            javax.inject.Provider<T> providerReference = delegate;
            if (providerReference == null) {
                local = instance;
            } else {
                local = providerReference.get();
                instance = local;
                delegate = null;
            }
        }
        return (T) local;
    }
}
