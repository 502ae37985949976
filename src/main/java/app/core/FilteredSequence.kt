/*
 * Lazily keeps items whose predicate result equals expected, with a fresh iterator per pass.
 */
package app.core

class FilteredSequence<T>(
    val sequence: Sequence<T>,
    val expected: Boolean,
    val predicate: (T) -> Boolean,
) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return FilteredIterator(this)
    }
}
