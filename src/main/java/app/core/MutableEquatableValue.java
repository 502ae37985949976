/*
 * Readable and writable value that also defines its own equality check.
 */
package app.core;

public interface MutableEquatableValue<T> extends p86<T>, a94<T> {
    boolean areEqual(T oldValue, T newValue);

    @Override
    T getValue();

    void setValue(T value);
}
