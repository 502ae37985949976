/*
 * Declares nothing beyond BaseCallback and shares its type parameter.
 */
package app.core;

public interface TypedCallback<T> extends BaseCallback<T> {
}
