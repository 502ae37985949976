package de.talnolor.data.history

/**
 * Orders keys of a repository by their items, with [comparator]; keys without an item go last.
 */
class SortedHistoryComparator<T : Any>(
    private val repository: PersistedHistoryRepository<T>,
    private val comparator: Comparator<HistoryItem<T>>,
) : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val itemA = repository.items.firstOrNull { it.key == a }
        val itemB = repository.items.firstOrNull { it.key == b }
        return when {
            itemA == null && itemB == null -> 0
            itemA == null -> 1
            itemB == null -> -1
            else -> comparator.compare(itemA, itemB)
        }
    }
}
