/*
 * Wraps a list of SubscriptionDto under the serialized key subscriptions.
 */
package de.rendavia.mobileservice.subsciptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionListDto(
    val subscriptions: List<SubscriptionDto>
)
