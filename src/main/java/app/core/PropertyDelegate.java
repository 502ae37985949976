/*
 * Reads a value of type V for a property of an owner of type T, given that property's descriptor.
 */
package app.core;

public interface PropertyDelegate<T, V> {
    V getValue(T t, KPropertyDescriptor<?> kPropertyDescriptor);
}
