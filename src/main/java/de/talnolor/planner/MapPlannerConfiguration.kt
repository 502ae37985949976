package de.talnolor.planner

import de.talnolor.data.Location
import de.talnolor.maps.component.ZoomPositionBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Overriding the base properties makes them constructor parameters here, so they are serialized
 * with this class, under names of their own beside the base's. The base is built with its defaults.
 */
@Serializable
class MapPlannerConfiguration(
    @SerialName("mapNextLocation") override var nextLocation: Int? = null,
    @SerialName("mapAutoStartSearch") override var autoStartSearch: Boolean = false,
    @SerialName("mapOffline") override var offline: Boolean = false,
    var showRequestHeader: Boolean = true,
    var locationToShow: Location? = null,
    var positionToZoom: ZoomPositionBuilder? = null,
    var showLocationAnimating: Boolean = false,
    var importantRequestParams: Boolean = true
) : TripPlannerConfiguration()
