package app.core;

/**
 * Creates and inspects arrays of type T.
 */
public interface TypedArrayFactory<T> {
    /**
     * Returns a new array with the given size.
     */
    T newArray(int size);

    int getCount();

    int indexOf(T array);

    /**
     * Returns a simple tag.
     */
    String getTag();
}
