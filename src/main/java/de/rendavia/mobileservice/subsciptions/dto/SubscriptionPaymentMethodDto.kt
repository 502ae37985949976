/*
 * Serializable payment method record; only logoResourceIdentifier may be null, while logoUrl must
 * always be present.
 */
package de.rendavia.mobileservice.subsciptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPaymentMethodDto(
    val id: String,
    val name: String,
    val detailText: String,
    val logoResourceIdentifier: String?,
    val logoUrl: String
)
