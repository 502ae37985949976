package app.core

import de.talnolor.data.Location
import de.talnolor.maps.LocationParams

/** The location selected on the map, how far to zoom to it, and whether its flyout opens and its marker is highlighted. */
data class LocationSelection(
    val zoomValue: Float,
    val location: Location,
    val params: LocationParams?,
    val animated: Boolean,
    val showFlyout: Boolean,
    val highlight: Boolean,
) {
    /** True until the map has zoomed to the location, so a selection delivered again does not zoom twice. */
    var zoomPending = true
    val zoomLevel: Float get() = zoomValue
    val animate: Boolean get() = animated
}
