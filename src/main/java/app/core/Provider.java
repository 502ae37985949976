/*
 * Contract for a context provider that also hands out its value directly.
 */
package app.core;

public interface Provider<T> extends ContextProvider<T> {
   T get();
}
