/*
 * Serializable wrapper carrying a list of MessageDto entries under the key items.
 */
package de.rendavia.mobileservice.messages.dto

import kotlinx.serialization.Serializable

@Serializable
data class MessagesResponseDto(val items: List<MessageDto>)
