/*
 * Holds a history in memory as a key-to-item map mirrored into a HistoryStore, and publishes the
 * sorted items through LiveData. Each change updates the map, then rebuilds the published list,
 * then writes the store, while reload rebuilds the map from the store, repairs keys and trims it.
 * A deleted item is held in separate LiveData until restored or finally removed, and subclasses
 * choose keys and can filter, discard or build items.
 */
package de.talnolor.data.history

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Revitalizer
import java.util.Collections

abstract class PersistedHistoryRepository<T : Any>(
    internal val store: HistoryStore<T>,
) : HistoryRepository<T> {
    /**
     * -1 means no limit, so trimItems keeps every item.
     */
    private val maxItemCount = MainConfig.instance.getInt("MAX_HISTORY", -1)

    /**
     * Values may be null: store entries that fail to load and items dropped by
     * applyRevitalizedLocations stay null until rekeyItems removes them.
     */
    private val itemsByKey = LinkedHashMap<String, HistoryItem<T>?>()
    private val mutableLiveItems = ObserverTrackingLiveData<List<HistoryItem<T>>>()
    override val liveItems: LiveData<List<HistoryItem<T>>> = mutableLiveItems
    private val deletedItemLive = MutableLiveData<HistoryItem<T>>()
    private var itemList: List<HistoryItem<T>> = emptyList()

    init {
        // Runs during construction, so a subclass's getKey, shouldDiscard and createItem are
        // called here before its own properties are initialized.
        reload()
    }

    @Synchronized
    override fun getItem(data: T?) = data?.let { itemsByKey[getKey(it)] }
    override fun createLiveItem(data: T?) = liveItems.map { getItem(data) }
    override val items: List<HistoryItem<T>>
        @Synchronized get() = itemList
    override val deletedItem: LiveData<HistoryItem<T>>
        get() = deletedItemLive

    @Synchronized
    final override fun reload() {
        itemsByKey.clear()
        for (key in store.keys) {
            itemsByKey[key] = store.loadItem(key)
        }
        rekeyItems()
        trimItems()

        updateItemList()
    }

    abstract fun getKey(data: T): String

    @Synchronized
    override fun put(data: T?): Boolean {
        if (data == null || !isAccepted(data)) return false

        // The new item inherits the favorite flag through createItem and then gets the current
        // time as its recency timestamp.
        val existing = getItem(data)
        val item = createItem(data, existing).setMruTimestamp(DateTimeUtils.currentTimeMillis)
        return insertItem(item)
    }

    open fun insertItem(item: HistoryItem<T>) = replaceItem(null, item)

    /**
     * Not synchronized itself; the callers in this class hold the lock. Example: replacing key A
     * with an item keyed B removes A, adds B, publishes the list, then deletes A from the store
     * and stores B; with equal keys the entry is just overwritten.
     */
    fun replaceItem(replace: HistoryItem<T>?, with: HistoryItem<T>): Boolean {
        if (!isAccepted(with.data)) {
            return false
        }

        val withKey = with.key
        val replaceKey = replace?.key?.takeIf { it != withKey }

        if (replaceKey != null) {
            itemsByKey.remove(replaceKey)
        }

        itemsByKey[withKey] = with

        updateItemList()

        if (replaceKey != null) {
            store.deleteItem(replaceKey)
        }

        store.storeItem(with)

        return true
    }

    @Synchronized
    override fun delete(data: T?) {
        if (data == null) return
        val key = getKey(data)
        // Publishes the current item, which is null if the key is absent, so restoreDeletedItem
        // can undo this delete.
        deletedItemLive.postValue(itemsByKey[key])
        itemsByKey.remove(key)
        updateItemList()
        store.deleteItem(key)
    }

    @Synchronized
    override fun deleteAll() {
        store.clear()
        reload()
    }

    @Synchronized
    override fun restoreDeletedItem() {
        val deletedItem = deletedItemLive.value ?: return
        if (itemsByKey.containsKey(getKey(deletedItem.data))) {
            return // cancel if old item already exists again
        }

        deletedItemLive.postValue(null)
        insertItem(deletedItem)
    }

    @Synchronized
    override fun finallyRemoveDeletedItem() = deletedItemLive.postValue(null)

    @Synchronized
    override fun markAsFavorite(data: T?, favorite: Boolean): Boolean {
        if (data == null) return false

        val old = getItem(data)

        if (old == null && !favorite) {
            return false // Skip everything if this is just a call which may be skipped.
        }

        // Example: marking an existing favorite as favorite again with changed data saves it, but
        // returns false because the flag did not change; with equal data nothing is saved.
        val quickAccessChanged = old == null || favorite != old.isFavorite
        val persistentDataChanged = old?.data != data

        if (!quickAccessChanged && !persistentDataChanged) {
            return false
        }

        val item = createItem(data, old)
            .setFavorite(favorite)
            .setMruTimestamp(DateTimeUtils.currentTimeMillis)

        return insertItem(item) && quickAccessChanged
    }

    @Synchronized
    override fun extractLocations(revitalizer: Revitalizer<T>): MutableMap<String, Location> {
        val rtn: MutableMap<String, Location> = HashMap()
        for (item in itemList) {
            revitalizer.extractLocations(item.data, rtn)
        }
        return rtn
    }

    fun rekeyItems() {
        // Iterates over a copy because the loop removes and adds map keys.
        for (key in HashSet(itemsByKey.keys)) {
            val item = itemsByKey[key]
            if (item == null) {
                itemsByKey.remove(key)
                store.deleteItem(key)
                continue
            }
            val data = item.data
            val newKey = getKey(data)
            if (key != newKey) {
                // When getKey now yields a different key, the item moves there, keeping its flag
                // and timestamp through createItem, and the old store entry is deleted.
                val newItem = createItem(data, item)
                itemsByKey[newItem.key] = newItem

                store.storeItem(newItem)
                itemsByKey.remove(key)
                store.deleteItem(key)
            }
        }
    }

    @Synchronized
    override fun addItems(items: List<T>) {
        var count = 0L
        // Walking backwards gives the last element timestamp 0 and the first the highest count:
        // [a, b, c] becomes c=0, b=1, a=2. Rejected and already present items take no number.
        for (data in items.asReversed()) {
            if (!isAccepted(data)) {
                continue
            }
            val key = getKey(data)
            if (itemsByKey.containsKey(key)) {
                continue
            }
            val item = createItem(data, null)
            item.setMruTimestamp(count++)
            itemsByKey[item.key] = item
            store.storeItem(item)
        }
        if (count > 0) {
            updateItemList()
        }
    }

    @Synchronized
    override fun applyRevitalizedLocations(
        revitalizer: Revitalizer<T>,
        locations: Map<String, Location>,
        forceUpdate: Boolean,
    ) {
        if (locations.isEmpty()) return

        for (item in items) {
            val revitalized = revitalizer.applyRevitalizedLocations(item.data, locations, forceUpdate)
            if (revitalized == null || !isAccepted(revitalized)) {
                // The entry is set to null here; rekeyItems below removes such keys from both the
                // map and the store.
                itemsByKey[item.key] = null

                if (revitalized != null) {
                    Log.e("History", "Revitalized item is not applicable for history: " + getKey(revitalized))
                }

                continue
            }

            // Identity comparison: only a new object returned by the revitalizer is stored, and it
            // stays under the old key until rekeyItems moves it if its key changed.
            if (revitalized !== item.data) {
                val replacement = createItem(revitalized, item)
                itemsByKey[item.key] = replacement
                store.storeItem(replacement)
            }
        }

        rekeyItems()
        updateItemList()
    }

    fun updateItemList() {
        // sorted uses the items' natural order; postValue hands the list to observers on the main
        // thread.
        itemList = itemsByKey.values.filterNotNull().sorted()
        mutableLiveItems.postValue(itemList)
    }

    fun trimItems() {
        // Remove "discardable" elements
        val keys: MutableList<String> = ArrayList(itemsByKey.keys)
        for (key in keys) {
            // Non-null here because reload runs rekeyItems first, which drops null entries.
            val item = itemsByKey[key]!!
            if (shouldDiscard(item)) {
                itemsByKey.remove(key)
                store.deleteItem(key)
            }
        }

        val count = itemsByKey.size
        if (count <= maxItemCount || maxItemCount == -1) {
            return
        }

        val comparator = HistoryItemComparator<T>()
        Collections.sort(keys, SortedHistoryComparator(this, comparator))

        // i counts kept non-favorites; favorites and keys already removed above are skipped.
        // Example: with limit 3 and five sorted non-favorites, the first three stay and the other
        // two are deleted.
        var i = 0
        for (key in keys) {
            val item = itemsByKey[key]
            if (item == null || item.isFavorite) {
                continue
            }
            if (i == maxItemCount) {
                itemsByKey.remove(key)
                store.deleteItem(key)
            } else {
                ++i
            }
        }
    }

    open fun shouldDiscard(item: HistoryItem<T>) = false

    open fun isAccepted(data: T) = true

    open fun createItem(data: T, old: HistoryItem<T>?) =
        MutableHistoryItem<T>(getKey(data), data).apply {
            old?.let { setFavorite(it.isFavorite).setMruTimestamp(it.mruTimestamp) }
        }

    open fun onObserved() {}

    open fun onUnobserved() {}

    inner class ObserverTrackingLiveData<T : Any> : MutableLiveData<T>() {
        override fun onActive() {
            super.onActive()
            onObserved()
        }

        override fun onInactive() {
            super.onInactive()
            onUnobserved()
        }

        /**
         * Each new value delivered while observed calls onObserved again, not only on activation;
         * postValue also ends here on the main thread.
         */
        override fun setValue(value: T) {
            super.setValue(value)
            if (hasActiveObservers()) {
                onObserved()
            }
        }
    }
}
