package app.core;

/**
 * Provides a way of transforming between two types.
 *
 * @param <T> a type to convert <code>from</code>
 * @param <V> a type to convert <code>to</code>
 */
public interface Transformer<T, V> {

    /**
     * Each call receives a context instead of the transformer storing one.
     */
    V apply(T from, ConverterContext context);
}
