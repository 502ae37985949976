/*
 * Sparse map from non-negative int indices to values, kept in an array that grows by doubling and
 * skips empty slots when iterated.
 */
package app.core

class IndexedArrayMap<T: Any> : IndexedMap<T>() {
    override var size = 0
        private set

    private var items = arrayOfNulls<Any>(20)

    operator override fun set(index: Int, value: T) {
        var newSize = items.size
        // For example, with capacity 20, index 45 doubles the capacity to 40 and then to 80.
        if (newSize <= index) {
            do {
                newSize *= 2
            } while (newSize <= index)
            items = items.copyOf(newSize)
        }

        // size counts only filled slots, so overwriting an existing index leaves it unchanged.
        if (items[index] == null) {
            size++
        }
        items[index] = value
    }

    override operator fun get(index: Int): T? {
        return items.getOrNull(index) as T?
    }

    override operator fun iterator(): Iterator<T> {
        return object : AbstractIterator<T>() {
            private var index = -1
            override fun computeNext() {
                // Iteration skips null slots, so values come out in ascending index order.
                do {
                    index++
                } while(index < items.size && items[index] == null)
                if (index >= items.size) {
                    done()
                } else {
                    setNext(items.get(index) as T)
                }
            }
        }
    }

}
