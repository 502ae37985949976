/*
 * Serializable sync body carrying an anonymous_tickets list, which decodes to null when the key is
 * absent.
 */
package de.rendavia.mobileservice.sync.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncRequestDto(
  @SerialName("anonymous_tickets") val anonymousTickets: List<AnonymousTicketsDto>? = null
)
