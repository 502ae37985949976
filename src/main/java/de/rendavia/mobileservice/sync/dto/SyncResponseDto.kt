/*
 * Holds one sync response decoded with kotlinx.serialization, mapping two snake_case JSON keys
 * onto camelCase properties.
 */
package de.rendavia.mobileservice.sync.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent list decodes to null, while an absent retention count becomes 0.
 */
@Serializable
data class SyncResponseDto(
    val tickets: List<String>? = null,
    val credits: List<CreditDto>? = null,
    val trips: List<TripDto>? = null,
    @SerialName("keep_invalid_tickets_in_seconds")
    val keepInvalidTicketsInSeconds: Int = 0,
    @SerialName("ticket_template_colors")
    val ticketTemplateColors: MobileServiceResourceDto? = null,
)
