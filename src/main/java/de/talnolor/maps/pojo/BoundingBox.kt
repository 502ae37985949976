/*
 * Serializable rectangle of integer coordinates, where -1 marks an unset value.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Coding goes through BoundingBoxSerializer so that shared ids can be resolved.
 */
@Serializable(with = BoundingBoxSerializer::class)
data class BoundingBox (
    val minLatitude: Int = -1,
    val maxLatitude: Int = -1,
    val minLongitude: Int = -1,
    val maxLongitude: Int = -1,
    public val id: String? = null
)
