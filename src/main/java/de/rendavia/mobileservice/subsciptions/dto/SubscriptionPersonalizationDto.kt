/*
 * Serializable holder for a subscriber's first and last name, both non-null.
 */
package de.rendavia.mobileservice.subsciptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPersonalizationDto(
    val firstName: String,
    val lastName: String
)
