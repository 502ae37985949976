package de.talnolor.data.history

/**
 * An entry of a history: its [data] under a [key], whether the user marked it as favorite, and
 * when it was last used. Items sort by [HistoryItemComparator]: most recently used first.
 */
interface HistoryItem<T> : Comparable<HistoryItem<T>> {
    val key: String
    val data: T
    val isFavorite: Boolean
    val mruTimestamp: Long

    override fun compareTo(other: HistoryItem<T>): Int = HistoryItemComparator<T>().compare(this, other)
}
