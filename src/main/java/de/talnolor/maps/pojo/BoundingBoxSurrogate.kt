package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Plain mirror of BoundingBox, so BoundingBoxSerializer can read the raw fields before resolving
 * shared ids.
 */
@Serializable
@SerialName("BoundingBox")
internal data class BoundingBoxSurrogate(
    val minLatitude: Int = -1,
    val maxLatitude: Int = -1,
    val minLongitude: Int = -1,
    val maxLongitude: Int = -1,
    public val id: String? = null
) {
    /** True if a non-blank id is set and all coordinates are left at their defaults. */
    fun hasOnlyID(): Boolean =
        id != null &&
            !id.isBlank() &&
            minLatitude == -1 &&
            maxLatitude == -1 &&
            minLongitude == -1 &&
            maxLongitude == -1
}
