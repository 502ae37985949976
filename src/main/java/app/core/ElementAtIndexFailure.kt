/*
 * A function that always throws, reporting the stored index and ignoring the requested one.
 */
package app.core

class ElementAtIndexFailure(val index: Int) : (Int) -> Nothing {
    override fun invoke(requestedIndex: Int): Nothing {
        throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
    }
}
