package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * A map mode (base map): the system map or satellite map, or a custom mode drawn from its tile
 * layers. Its own bounding boxes and zoom limits apply while it is shown.
 */
@Serializable
data class MapMode(
    val id: String = "",
    val nameKey: String? = null,
    val iconKey: String? = null,
    val noticeKey: String? = null,
    val systemModeMap: Boolean = false,
    val systemModeSatellite: Boolean = false,
    val layers: List<BaseHaitiLayer> = emptyList(),
    val boundingBox: BoundingBox? = null,
    val boundingBoxMax: BoundingBox? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : Zoomable
