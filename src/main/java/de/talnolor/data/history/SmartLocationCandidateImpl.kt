/*
 * Holds a smart location candidate in a form that can be serialized, with every field optional.
 * Location and Bitmap fields use custom serializers. It can be built from any
 * SmartLocationCandidate. It becomes a SmartLocation only when a location is present. Equality and
 * hashing use the shared extension functions, so it compares equal to any SmartLocationCandidate
 * whose seven fields match.
 */
package de.talnolor.data.history

import android.graphics.Bitmap
import de.talnolor.data.Location
import de.talnolor.data.LocationPrimitiveSerializer
import de.talnolor.utils.BitmapSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SmartLocationCandidateImpl(
    @Serializable(with = LocationPrimitiveSerializer::class)
    override val location: Location? = null,
    override val alias: String? = null,
    override val iconKey: String? = null,
    @Serializable(with = BitmapSerializer::class)
    override val bitmap: Bitmap? = null,
    override val initials: String? = null,
    override val quickAccessTimestamp: Long? = null,
    override val preferredStations: List<@Serializable(with = LocationPrimitiveSerializer::class) Location> = emptyList()
) : SmartLocationCandidate {

    /**
     * Copies all seven fields from any candidate, giving putSmartLocationCandidate an instance it
     * can serialize.
     */
    constructor(smartLocation: SmartLocationCandidate) : this(
        smartLocation.location, smartLocation.alias, smartLocation.iconKey, smartLocation.bitmap, smartLocation.initials,
        smartLocation.quickAccessTimestamp, smartLocation.preferredStations
    )

    /**
     * Returns null when location is null, so an alias-only candidate produces no SmartLocation;
     * otherwise the fields are passed on positionally.
     */
    fun toSmartLocation(): SmartLocation? {
        return location?.let {
            SmartLocation(
                it, alias, iconKey, bitmap, initials, quickAccessTimestamp, preferredStations
            )
        }
    }

    override fun equals(other: Any?): Boolean = smartLocationEquals(other)

    override fun hashCode(): Int = smartLocationHashCode()
}
