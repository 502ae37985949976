package de.talnolor.data.history

/**
 * Most recently used first; items used at the same time by key.
 */
class HistoryItemComparator<T> : Comparator<HistoryItem<T>> {
    override fun compare(a: HistoryItem<T>, b: HistoryItem<T>): Int =
        compareValuesBy(b, a) { it.mruTimestamp }.takeIf { it != 0 } ?: a.key.compareTo(b.key)
}
