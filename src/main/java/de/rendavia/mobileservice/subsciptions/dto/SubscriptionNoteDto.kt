/*
 * Serializable record pairing a note's type with its text, both required strings.
 */
package de.rendavia.mobileservice.subsciptions.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionNoteDto(
    val type: String,
    val text: String
)
