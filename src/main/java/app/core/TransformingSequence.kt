/*
 * Maps a sequence lazily: transformer runs on one element per next() call, and each iterator()
 * opens a new source iterator.
 */
package app.core

class TransformingSequence<T, R>(
    val source: Sequence<T>,
    val transformer: (T) -> R,
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = source.iterator()

        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
