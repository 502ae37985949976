package de.talnolor.ticketing.web

import kotlinx.serialization.Serializable

/**
 * Offer properties that are passed as part of [WebshopExpandedShopContext].
 *
 * @param serviceAreaFilter Nullable service area filter.
 */
@Serializable
data class WebshopExpandedOfferProperties(
    val serviceAreaFilter: String?,
)
