package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/** The network plan layer of a map, which the user switches on and off (enabled is its default). */
@Serializable
data class NetworkHaitiLayer(
    override var id: String = "",
    override var url: String? = null,
    override var retinaUrl: String? = null,
    override var hosts: String? = null,
    override var alpha: Int? = null,
    override var onlyOnline: Boolean = false,
    override var boundingBox: BoundingBox = BoundingBox(),
    override var boundingBoxMax: BoundingBox = BoundingBox(),
    override var notice: String? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
    var enabled: Boolean = false,
) : BaseHaitiLayer()
