/*
 * Lazy sequence that yields elements while they satisfy the predicate and ends at the first one
 * that fails, like takeWhile. The failing element is consumed from the source. The iterator keeps
 * a three-state cursor: hasNext and next fill it on demand, and next clears it, so each source
 * element is read once.
 */
package app.core

internal class FilteredSequence2<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val source = sequence.iterator()
        var state = -1 // -1 not yet computed, 0 done, 1 next item ready
        var nextItem: T? = null

        // Stops at the first element that does not match the predicate
        fun computeNext() {
            if (source.hasNext()) {
                val item = source.next()
                if (predicate(item)) {
                    state = 1
                    nextItem = item
                    return
                }
            }
            // Reached when the source is exhausted or an item is rejected. Once state is 0 it
            // stays 0, so later calls never read the source again.
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) computeNext()
            if (state == 0) throw NoSuchElementException()
            val value = nextItem
            nextItem = null
            state = -1
            // The unchecked cast lets a nullable T pass through, so a null value here is a real
            // element, not an end marker.
            return value as T
        }
    }
}
