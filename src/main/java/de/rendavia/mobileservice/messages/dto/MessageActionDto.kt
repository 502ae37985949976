/*
 * Serializable action attached to a message: type and title are required, and link may be null.
 */
package de.rendavia.mobileservice.messages.dto

import kotlinx.serialization.Serializable

@Serializable
data class MessageActionDto(
    val type: String,
    val title: String,
    val link: String?
)
