package app.core

import de.talnolor.maps.LocationParamsType

/** How an object is put on the map: highlighted (a journey's line in front) and as which kind of location marker. */
data class MapTransition(
    val highlight: Boolean = false,
    val locationParamsType: LocationParamsType = LocationParamsType.NORMAL,
)
