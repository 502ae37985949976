package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Context specific options for a TIER offer request.
 *
 * @property lat Latitude of the location.
 * @property lng Longitude of the location.
 * @property vehicleId Id of the vehicle.
 */
@Serializable
data class TierOfferContext(
    val lat: Double,
    val lng: Double,
    val vehicleId: String
) : OfferRequestProperties()
