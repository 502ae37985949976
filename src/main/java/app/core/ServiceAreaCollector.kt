package app.core

import de.talnolor.data.MapGeometry
import de.talnolor.map.viewmodel.MapViewModel

/**
 * This class is responsible for emitting service areas to the model.
 */
class ServiceAreaCollector(
    private val model: MapViewModel,
    private val geometries: List<MapGeometry>,
) {
    suspend fun collect() {
        // Emits the whole list as one value and may suspend until it is accepted.
        model._serviceAreas.emit(geometries)
    }
}
