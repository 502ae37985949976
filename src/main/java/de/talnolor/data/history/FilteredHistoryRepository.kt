package de.talnolor.data.history

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import de.talnolor.data.Location
import de.talnolor.utils.Revitalizer

open class FilteredHistoryRepository<T> @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED) constructor(
    // a HistoryRepository instance to wrap
    private val wrappedData: HistoryRepository<T>,

    // an instance to filter the HistoryRepository content with
    private val filter: Filter<T>?,

    // a comparator to apply post-filtering
    private val comparator: Comparator<HistoryItem<T>>?,
) : HistoryRepository<T> {
    constructor(repository: HistoryRepository<T>, filter: Filter<T>?) : this(
        repository,
        filter,
        HistoryItemComparator()
    )

    // apply the filter and the comparator
    fun filterItems(list: List<HistoryItem<T>>?): List<HistoryItem<T>> {
        val items = list ?: emptyList()
        // A null filter accepts every item.
        val filtered = items.filter { filter == null || filter.isAccepted(it) }

        // When a comparator is set, the filtered list is returned sorted. The two-argument
        // constructor always supplies HistoryItemComparator.
        comparator?.let { c -> return filtered.sortedWith(c) }
        return filtered
    }

    /**
     * A Filter can be applied to this repository to filter the content by specific characteristics.
     */
    fun interface Filter<T> {
        /**
         * @param item the item to check
         * @return a boolean value which indicates whether the item should be contained in the repository or not.
         */
        fun isAccepted(item: HistoryItem<T>): Boolean
    }

    override fun getItem(data: T?): HistoryItem<T>? {
        val item = wrappedData.getItem(data)

        // An item that exists but fails the filter is reported as absent, the same as a missing
        // item.
        return if (filter == null || item != null && filter.isAccepted(item)) {
            item
        } else {
            null
        }
    }

    override val items get() = filterItems(wrappedData.items)

    /**
     * Filtering and sorting run again on every emission of the wrapped list.
     */
    override val liveItems = wrappedData.liveItems.map {
        filterItems(it)
    }

    override fun createLiveItem(data: T?): LiveData<HistoryItem<T>?> {
        return wrappedData.createLiveItem(data).map {
            if (filter == null || it != null && filter.isAccepted(it)) {
                it
            } else {
                null
            }
        }
    }

    override fun addItems(items: List<T>) = wrappedData.addItems(items)
    /**
     * Writes go straight to the wrapped repository. A put can therefore return true for an item
     * the filter then hides.
     */
    override fun put(data: T?) = wrappedData.put(data)
    override fun delete(data: T?) = wrappedData.delete(data)
    override fun extractLocations(revitalizer: Revitalizer<T>) = wrappedData.extractLocations(revitalizer)

    override fun applyRevitalizedLocations(revitalizer: Revitalizer<T>, locations: Map<String, Location>, versionChanged: Boolean) {
        wrappedData.applyRevitalizedLocations(revitalizer, locations, versionChanged)
    }

    override fun deleteAll() {
        // Only items that pass the filter are deleted. Items the filter hides stay in the wrapped
        // repository.
        for (item in items.toMutableList()) wrappedData.delete(item.data)
    }

    override val deletedItem get() = wrappedData.deletedItem

    override fun restoreDeletedItem() = wrappedData.restoreDeletedItem()
    override fun finallyRemoveDeletedItem() = wrappedData.finallyRemoveDeletedItem()
    override fun markAsFavorite(data: T?, favorite: Boolean) = wrappedData.markAsFavorite(data, favorite)
    override fun reload() = wrappedData.reload()
}
