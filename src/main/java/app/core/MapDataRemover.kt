package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.data.MapData

/**
 * This class is responsible for removing no longer required map data from the map.
 */
class MapDataRemover(private val screen: MapScreen) : (Set<MapData>) -> Unit {
    /**
     * Removes each entry in turn. An empty set leaves the map untouched.
     */
    override fun invoke(removedMapDataSet: Set<MapData>) = removedMapDataSet.forEach { screen.mapComponent.removeMapData(it) }
}
