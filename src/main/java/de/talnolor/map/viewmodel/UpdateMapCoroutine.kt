/*
 * Swaps an item on the map: waits until any old item is removed, then builds the new item's map
 * data and appends it, modified, to _mapDataObjects.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapData
import app.core.MapTransition
import app.core.PendingItem
import app.core.PendingMapData
import kotlinx.coroutines.flow.update

internal suspend fun MapViewModel.updateMapCoroutine(
    oldItem: Any?,
    newItem: Any,
    transition: MapTransition,
    mapDataModifier: (MapData) -> MapData
) {
    oldItem?.let {
        removeFromMap(oldItem).await()
    }
    val pendingItem = PendingItem(newItem, transition)
    // If the map data is null, _mapDataObjects stays unchanged, even though any old item has
    // already been removed.
    createMapData(pendingItem)?.let { data ->
        _mapDataObjects.update {
            it + PendingMapData(pendingItem, mapDataModifier(data))
        }
    }
}
