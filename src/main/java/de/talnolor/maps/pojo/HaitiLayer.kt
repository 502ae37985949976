package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/** A tile layer of the map server: URL templates (normal and retina), hosts, opacity and area. */
@Serializable
data class HaitiLayer(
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
) : BaseHaitiLayer()
