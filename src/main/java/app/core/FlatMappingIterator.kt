/*
 * Flattens the wrapped sequence lazily: each source item goes through transformer, then the
 * iterator function, and the inner items are yielded in order. currentIterator holds an inner
 * iterator with items left, or null; advance drops an exhausted one and skips empty ones, so
 * sources giving [] and [a, b] yield a then b.
 */
package app.core

class FlatMappingIterator<T, R, E>(
    val sequence: FlatMappingSequence<T, R, E>,
) : Iterator<E> {

    val sourceIterator: Iterator<T> = sequence.sequence.iterator()
    var currentIterator: Iterator<E>? = null

    fun advance(): Boolean {
        if (currentIterator?.hasNext() == false) {
            currentIterator = null
        }
        while (currentIterator == null) {
            if (!sourceIterator.hasNext()) {
                return false
            }
            val value = sourceIterator.next()
            val nextIterator = sequence.iterator.invoke(sequence.transformer.invoke(value))
            if (nextIterator.hasNext()) {
                currentIterator = nextIterator
                return true
            }
        }
        return true
    }

    override fun hasNext(): Boolean {
        return advance()
    }

    override fun next(): E {
        if (!advance()) {
            throw NoSuchElementException()
        }
        val iterator = currentIterator
        return iterator!!.next()
    }
}
