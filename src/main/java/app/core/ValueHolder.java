/*
 * Shared flow wrapper that also exposes its current value.
 */
package app.core;

public interface ValueHolder<T> extends SharedFlowWrapper<T> {
    T getValue();
}
