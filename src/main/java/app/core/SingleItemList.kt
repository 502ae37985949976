/*
 * Presents one item as an indexed collection: size is always 1, lookups hit only the stored
 * position, and iteration yields the item once.
 */
package app.core

import java.util.NoSuchElementException

/**
 * Holds a single value at a fixed index; read-only.
 */
class SingleItemList<T : Any>(val item: T, val position: Int) : IndexedArray<T>() {

    override val size: Int
        get() = 1

    override fun set(index: Int, value: T) {
        throw IllegalStateException()
    }

    /**
     * Any other index gives null, for example 0 when position is 3.
     */
    override fun get(index: Int): T? {
        return if (index == position) {
            item
        } else {
            null
        }
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {

            /**
             * Each call to iterator starts a fresh pass, so the item can be iterated again.
             */
            private var hasNext = true

            override fun hasNext(): Boolean = hasNext

            override fun next(): T {
                if (!hasNext) {
                    throw NoSuchElementException()
                }
                hasNext = false
                return item
            }
        }
    }

}
