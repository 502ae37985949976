/*
 * Stores SmartLocation history items as JSON strings in the "smartLocations" preference map, with
 * one entry per history key. Construction first runs two migrations. Items from the legacy
 * location history are re-saved and that store is cleared. Then every favorite from
 * TakeMeThereStore is saved as a favorite history item and deleted from each of the favorite
 * store's sub-stores. saveItem writes on the calling thread, while storeItem hands the same write
 * to HistoryStorageThread.
 */
package de.talnolor.data.history

import de.talnolor.tracking.Webbug
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.DateTimeUtils
import app.core.ListUtils
import app.core.PreferenceStore
import app.core.PrefsStorage
import app.core.TakeMeThereStore
import app.core.json

class SmartLocationHistoryStore : HistoryStore<SmartLocation> {

    val map: PreferenceStore = PrefsStorage.getMap("smartLocations")

    init {
        // try to migrate data from LegacyLocationHistoryStore
        val legacyHistory = LegacyLocationHistoryStore()
        if (!legacyHistory.isEmpty) {
            // Each legacy item keeps its key, favorite flag and timestamp; only its data is
            // wrapped in a SmartLocation.
            for (key in legacyHistory.keys) {
                val item = legacyHistory.loadItem(key)
                if (item != null) {
                    val smartLocation = SmartLocation(item.data)
                    val migratedItem = MutableHistoryItem(item.key, smartLocation)
                    migratedItem.isFavorite = item.isFavorite
                    migratedItem.mruTimestamp = item.mruTimestamp
                    saveItem(migratedItem)
                }
            }
            legacyHistory.clear()
        }

        // migrate from Favorites
        val favStore = TakeMeThereStore()
        val takeMeThereItems = favStore.items
        // Iterates over a copy because the loop body removes each favorite from favStore's stores
        // and persists them.
        for (item in ListUtils.copyOf(takeMeThereItems)) {
            val key = item.location.getHistoryKey()
            // The existing item is read only to keep its timestamp; all its other fields are
            // overwritten by the favorite's values.
            val existingItem = loadItem(key)
            val id = item.title

            // The favorite's sortKey is converted to Long and passed in the sixth position, after
            // initials.
            val smartLocation = SmartLocation(
                item.location,
                item.title,
                item.icon,
                item.bitmap,
                item.initials,
                item.sortKey.toLong()
            )

            val newItem = MutableHistoryItem(key, smartLocation)
            // just set all items from favorites as isFavorite=true
            newItem.isFavorite = true
            // keep the timestamp of an existing history item,
            // as fallback the current time
            newItem.mruTimestamp = existingItem?.mruTimestamp ?: DateTimeUtils.currentTimeMillis
            saveItem(newItem)

            // remove old item
            favStore.locationStore.remove(id)
            val iconKey = favStore.iconStore[id]
            // Icon keys starting with "@" hold a hex bitmap id; for example "@1f" gives 31, which
            // is then removed from the bitmap cache. A malformed hex value or any other key gives
            // 0, and the cache is left alone.
            val bitmapId = if (iconKey != null && iconKey.startsWith("@")) {
                try {
                    iconKey.substring(1).toInt(16)
                } catch (e: NumberFormatException) {
                    0
                }
            } else 0
            // remove bitmap from cache
            if (bitmapId > 0) {
                favStore.bitmapCache.remove(bitmapId)
            }
            favStore.iconStore.remove(id)
            favStore.positionStore.remove(id)
            favStore.idStore.remove(id)
            favStore.itemIds.remove(id)
            favStore.persistItems()

            // run cleanup on background thread
            ConcurrencyUtils.runOnBackgroundThread {
                favStore.cleanupStores()
            }

            Webbug.trackEvent("takemethere-deleted")
        }
    }

    fun saveItem(item: HistoryItem<SmartLocation>) {
        val key = item.key
        val serializableItem = SerializableHistoryItem(item)
        val data = json.encodeToString(SerializableHistoryItem.serializer(), serializableItem)
        map.put(key, data)
    }

    override fun clear() {
        map.clear()
    }

    override fun deleteItem(key: String) {
        map.remove(key)
    }

    override fun getKeys(): Iterable<String> {
        return map.keys()
    }

    override fun loadItem(key: String): HistoryItem<SmartLocation>? {
        // A missing key returns null before any decoding is attempted.
        val data = map[key] ?: return null
        var item: SerializableHistoryItem? = null
        // Decode failures are swallowed, so a corrupt entry reads as absent but stays in the map.
        try {
            item = json.decodeFromString(SerializableHistoryItem.serializer(), data)
        } catch (e: Exception) {
        }
        return item?.toItem()
    }

    override fun storeItem(item: HistoryItem<SmartLocation>) {
        // Unlike saveItem, the write is queued rather than done immediately.
        HistoryStorageThread.storeHistory { saveItem(item) }
    }
}
