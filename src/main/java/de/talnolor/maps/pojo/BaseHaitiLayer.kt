/*
 * Abstract base for Haiti layer records, decoded through BaseHaitiLayerSerializer, with a derived
 * opacity.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable(with = BaseHaitiLayerSerializer::class)
abstract class BaseHaitiLayer : Zoomable {
    abstract var id: String
    abstract var url: String?
    abstract var retinaUrl: String?
    abstract var hosts: String?
    abstract var alpha: Int?
    abstract var onlyOnline: Boolean
    abstract var boundingBox: BoundingBox
    abstract var boundingBoxMax: BoundingBox
    abstract var notice: String?

    val alphaValue: Float
        get() = alpha?.let {
            // Alpha is a percentage mapped to 0..1 and clamped, so 150 gives 1f and -20 gives 0f;
            // a null alpha gives 1f.
            java.lang.Math.max(0f, java.lang.Math.min(1f, it / 100f))
        } ?: 1f
}
