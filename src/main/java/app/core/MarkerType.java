package app.core;

/**
 * Fills the injected fields of an existing T (the DI graph's members injectors).
 */
public interface MarkerType<T> {
    void injectMembers(T instance);
}
