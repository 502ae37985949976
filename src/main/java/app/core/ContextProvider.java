package app.core;

/**
 * A provider in the DI graphs (javax.inject.Provider): supplies a value of type T on each get().
 */
public interface ContextProvider<T> extends javax.inject.Provider<T> {
}
