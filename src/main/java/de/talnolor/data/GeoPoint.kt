/*
 * Geographic point kept as integer millionths of a degree and serialized under lat and lon. Double
 * and Location inputs are multiplied by one million and truncated toward zero, so 52.5 becomes
 * 52500000, and the double getters divide back. Equality compares both integers, and the hash uses
 * the string form of the same integers, so equal points hash alike.
 */
package de.talnolor.data

import android.location.Location
import de.talnolor.proguard.KeepFields
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@KeepFields
class GeoPoint constructor(
    @SerialName("lat") val latitudeE6: Int,
    @SerialName("lon") val longitudeE6: Int
) {
    /**
     * Initializes a GeoPoint
     *
     * @param latitude  latitude coordinate
     * @param longitude longitude coordinate
     */
    constructor(latitude: Double, longitude: Double) : this(
        (latitude * MERCATOR_FACTOR).toInt(),
        (longitude * MERCATOR_FACTOR).toInt()
    )

    constructor(location: Location) : this(location.latitude, location.longitude)

    val latitude: Double get() = latitudeE6 / MERCATOR_FACTOR

    val longitude: Double get() = longitudeE6 / MERCATOR_FACTOR

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GeoPoint) {
            return false
        }
        return longitudeE6 == other.longitudeE6 && latitudeE6 == other.latitudeE6
    }

    fun isValid(): Boolean {
        // Exactly 0,0 counts as unset and is invalid.
        if (latitudeE6 == 0 && longitudeE6 == 0) {
            return false
        }
        // Longitude passes from -180 up to just under 360 degrees.
        return latitudeE6 <= 90E6 && latitudeE6 >= -90E6 && longitudeE6 < 180E6 * 2 && longitudeE6 >= -180E6
    }

    override fun toString(): String {
        return "[$latitudeE6, $longitudeE6]"
    }

    companion object {
        private const val MERCATOR_FACTOR = 1e6
    }
}
