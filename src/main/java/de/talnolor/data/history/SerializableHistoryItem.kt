/*
 * Mirrors a `HistoryItem<SmartLocation>` as a serializable snapshot of its key, data, favorite
 * flag and MRU timestamp, and rebuilds a `MutableHistoryItem` from it.
 */
package de.talnolor.data.history

import kotlinx.serialization.Serializable

@Serializable
internal class SerializableHistoryItem(
    val key: String,
    val data: SmartLocation,
    val isFavorite: Boolean,
    val mruTimestamp: Long
) {
    constructor(item: HistoryItem<SmartLocation>) : this(
        item.key,
        item.data,
        item.isFavorite,
        item.mruTimestamp
    )

    fun toItem(): HistoryItem<SmartLocation> =
        MutableHistoryItem(key, data).apply {
            // The qualified `this` reads the snapshot's values; an unqualified name inside `apply`
            // would assign the new item's property to itself.
            isFavorite = this@SerializableHistoryItem.isFavorite
            mruTimestamp = this@SerializableHistoryItem.mruTimestamp
        }
}
