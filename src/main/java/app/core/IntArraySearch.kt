package app.core

object IntArraySearch {
    /**
     * Returns the index of `value + 1` in the sorted keys, or the index at which it would be inserted.
     */
    fun findSortedIndex(destination: IntArrayHolder, value: Int): Int {
        val index = java.util.Arrays.binarySearch(
            destination.sortedKeys,
            0,
            destination.entries.size,
            value + 1
        )
        // A miss returns -(insertion point) - 1, so inv() recovers the insertion point, e.g. -3
        // becomes 2.
        return if (index < 0) index.inv() else index
    }
}
