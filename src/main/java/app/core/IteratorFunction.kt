/*
 * Function object that returns the iterator of a given sequence.
 */
package app.core

object IteratorFunction : (Sequence<*>) -> Iterator<*> {
    override fun invoke(sequence: Sequence<*>): Iterator<*> =
        sequence.iterator()
}
