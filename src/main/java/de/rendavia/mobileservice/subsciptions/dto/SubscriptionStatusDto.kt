/*
 * Serializable status record: identifier, display text and an isTerminable flag.
 */
package de.rendavia.mobileservice.subsciptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionStatusDto(
    val identifier: String,
    val isTerminable: Boolean,
    val displayText: String,
)
