@file:JvmName("SmartLocationFile")

package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import de.talnolor.data.Location
import de.talnolor.data.LocationPrimitiveSerializer
import de.talnolor.utils.BitmapSerializer
import de.talnolor.utils.LocationResourceProvider
import java.util.Objects
import kotlinx.serialization.Serializable

/**
 * This data class contains extended [Location] data, such as metadata, an
 * alias, timestamp for quick access or preferred/recommended stations.
 *
 * @constructor Main constructor.
 * @param location Basic, unenriched location data.
 * @param alias Alias for this smart location.
 * @param iconKey Icon identifier.
 * @param bitmap Bitmap which visualises this smart location.
 * @param initials Initials for visualisation.
 * @param quickAccessTimestamp Timestamp for quick access.
 * @param preferredStations Preferred/recommended stations.
 */
@Serializable
data class SmartLocation @JvmOverloads constructor(
    @Serializable(with = LocationPrimitiveSerializer::class) override val location: Location,
    override val alias: String? = null,
    override val iconKey: String? = null,
    @Serializable(with = BitmapSerializer::class) override val bitmap: Bitmap? = null,
    override val initials: String? = null,
    override val quickAccessTimestamp: Long? = null,
    override val preferredStations: List<@Serializable(with = LocationPrimitiveSerializer::class) Location> = emptyList()
) : SmartLocationCandidate {
    /**
     * The location is non-null here, so the resource provider fallback is always reached when no
     * icon loads.
     */
    override fun getDrawable(context: Context): Drawable? =
        super.getDrawable(context) ?: LocationResourceProvider(context, location).getDrawable()

    /**
     * Resolves to the private two-argument function below, replacing the data class equality so
     * bitmaps are compared by content.
     */
    override fun equals(other: Any?): Boolean = equals(this, other)

    /**
     * Uses the same fields as equals apart from the bitmap, so equal items always share a hash.
     */
    override fun hashCode(): Int = hashCode(this)
}

// Bitmaps are compared by content rather than by reference.
private fun equals(item: SmartLocation, other: Any?): Boolean {
    if (item === other) return true
    if (other !is SmartLocation) return false
    // Two null bitmaps match by reference. If only this bitmap is null, the safe call yields null
    // and the items differ.
    return item.location == other.location &&
        item.alias == other.alias &&
        item.iconKey == other.iconKey &&
        (item.bitmap === other.bitmap || item.bitmap?.sameAs(other.bitmap) == true) &&
        item.initials == other.initials &&
        item.quickAccessTimestamp == other.quickAccessTimestamp &&
        item.preferredStations == other.preferredStations
}

// The bitmap is left out so that content-equal bitmaps yield the same hash.
private fun hashCode(item: SmartLocation): Int =
    Objects.hash(
        item.location,
        item.alias,
        item.iconKey,
        item.initials,
        item.quickAccessTimestamp,
        item.preferredStations
    )
