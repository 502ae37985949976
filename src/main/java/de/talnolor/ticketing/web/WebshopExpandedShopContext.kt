package de.talnolor.ticketing.web

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Shop context with booking context, offer properties and version that can be converted to JSON.
 */
@Serializable
data class WebshopExpandedShopContext(
    val bookingContext: String?,
    val offerProperties: WebshopExpandedOfferProperties,
    val version: String,
) {
    /**
     * Converts this instance to a JSON string.
     */
    fun toJsonString(): String = Json.encodeToString(serializer(), this)
}
