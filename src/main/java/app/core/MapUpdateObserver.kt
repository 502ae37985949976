package app.core

import androidx.lifecycle.LiveData
import de.talnolor.map.viewmodel.MapViewModel

/** Forgets the displayed connection once it is no longer on the map, so that the next one is drawn again. */
class MapUpdateObserver(private val fragment: ConnectionMapFragment) : (MapDataUpdate) -> Unit {
    override fun invoke(update: MapDataUpdate) {
        if (update.items.none { it.data == fragment.displayedConnection }) fragment.displayedConnection = null
    }
}

/** [MapViewModel.getMapDataUpdates] under the name the connection map observes. */
val MapViewModel.mapUpdates: LiveData<MapDataUpdate> get() = getMapDataUpdates()
