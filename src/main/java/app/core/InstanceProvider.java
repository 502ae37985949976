package app.core;

/**
 * Provider of one fixed instance (the DI graphs' bound values: the context, the scope, constant maps).
 */
public final class InstanceProvider<T> implements Provider<T> {
    public final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceProvider<T> of(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
