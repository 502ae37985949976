package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * The live map part of a map configuration: the live map button, the products shown, the refresh
 * interval in seconds, and whether a click may choose among several vehicles.
 */
@Serializable
data class LiveMap(
    val enabled: Boolean = true,
    val livemapButton: Boolean = false,
    val connectionFilter: Boolean = false,
    val journeyFilter: Boolean = false,
    val multiTrainClick: Boolean = false,
    val refreshInterval: Int = 20,
    val products: List<LiveMapProduct> = emptyList(),
    val toolbox: Toolbox? = null,
) {
    /** The live map's toolbox: toolboxToggle shows the live map button on the map. */
    @Serializable
    data class Toolbox(val toolboxToggle: Boolean = false)
}
