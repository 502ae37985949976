package app.core

import de.talnolor.data.DataView
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.floorchooser.FloorChooserView

/** A floor chosen in the floor chooser becomes the map's floor. */
class MapFloorChangeListener(private val screen: MapScreen) : FloorChooserView.FloorChooserListener {
    override fun onFloorSelected(dataView: DataView?) {
        screen.mapViewModel.floorState.selectedFloor.value = dataView
    }
}
