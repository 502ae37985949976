/*
 * Holds one priced offer for an order item as serializable data, with typed request and offer
 * properties and raw JSON requirements and shop properties.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Serializers for TR and TO are needed to encode or decode this class; fields defaulting to null
 * may be left out of the input, while id, context, flow, product, provider, price and currency
 * must be present.
 */
@Serializable
data class OrderItemOfferDto<TR : OfferRequestProperties, TO : OfferProperties>(
    val id: String,
    val context: String,
    val flow: String,
    val name: String? = null,
    val description: String? = null,
    val product: String,
    val provider: String,
    val requirements: List<JsonObject>? = null,
    val price: Long,
    val estimatedPrice: Boolean? = null,
    val currency: String,
    val parameters: List<OrderItemOfferParameterDto>? = null,
    val offerId: String? = null,
    val offerProperties: TO? = null,
    val requestProperties: TR? = null,
    val merchant: String? = null,
    val shopProperties: JsonObject? = null,
)
