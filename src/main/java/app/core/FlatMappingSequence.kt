/*
 * Lazily maps each item to an iterator through transformer then iterator, chaining the results.
 */
package app.core

class FlatMappingSequence<T, R, E>(
    val sequence: Sequence<T>,
    val transformer: (T) -> R,
    val iterator: (R) -> Iterator<E>,
) : Sequence<E> {

    override fun iterator(): Iterator<E> {
        return FlatMappingIterator(this)
    }
}
