/*
 * Serializable subscription product record: name, image URL and a nested price object.
 */
package de.rendavia.mobileservice.subsciptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProductDto(
    val imageUrl: String,
    val name: String,
    val price: SubscriptionPriceDto,
)
