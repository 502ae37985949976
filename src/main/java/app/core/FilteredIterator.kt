/*
 * Lazily yields the items of the wrapped sequence whose predicate result equals the expected flag,
 * looking ahead at most one item. state is -1 while the next match is unknown, 1 when nextItem
 * holds one, and 0 once the source is exhausted.
 */
package app.core

class FilteredIterator<T>(
    val sequence: FilteredSequence<T>,
) : Iterator<T> {

    val sourceIterator: Iterator<T> = sequence.sequence.iterator()
    var state = -1
    var nextItem: T? = null

    fun computeNext() {
        while (sourceIterator.hasNext()) {
            val next = sourceIterator.next()
            if (sequence.predicate.invoke(next) == sequence.expected) {
                nextItem = next
                state = 1
                return
            }
        }
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state == -1) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val value = nextItem as T
        nextItem = null
        // Going back to -1 makes the next call search the source again.
        state = -1
        return value
    }
}
