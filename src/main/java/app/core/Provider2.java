/*
 * Declares a generic provider with a single get method that returns Object.
 */
package app.core;

public interface Provider2<T> {
    Object get();
}
