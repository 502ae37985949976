/*
 * Shows an IntArray as a read-only collection of UInt by reinterpreting each stored bit pattern,
 * so -1 reads as 4294967295u.
 */
package app.core

import java.util.NoSuchElementException

@JvmInline
value class UIntArrayCollection(internal val storage: IntArray) : Collection<UInt> {

    override val size: Int
        get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    /**
     * Matching uses the same bit pattern, so 4294967295u looks for -1.
     */
    override fun contains(element: UInt): Boolean =
        storage.contains(element.toInt())

    override fun containsAll(elements: Collection<UInt>): Boolean {
        // Elements that are not UInt give false, and an empty collection gives true.
        return (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }
    }

    override fun iterator(): Iterator<UInt> =
        UIntArrayIterator(storage)

    override fun toString(): String =
        "UIntArray(storage=" + storage.contentToString() + ")"

    class UIntArrayIterator(private val storage: IntArray) : Iterator<UInt> {

        private var position = 0

        override fun hasNext(): Boolean {
            return position < storage.size
        }

        override fun next(): UInt {
            // Reading past the end throws, with the failing index as the message.
            if (position >= storage.size) {
                throw NoSuchElementException(position.toString())
            }

            return storage[position++].toUInt()
        }
    }
}
