package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * A collection of gis route segments and locations which together represent some kind of information or warning about traffic
 */

@Serializable
class TrafficInformation internal constructor(
    val segments: List<GisRouteSegment> = emptyList(),
    val marker: List<Location> = emptyList(),
) {

    /**
     * Segments is replaced as a whole list, while locations are appended to the mutable list.
     */
    class Builder {

        var segments = listOf<GisRouteSegment>()
        val locations = ArrayList<Location>()
    }
}
