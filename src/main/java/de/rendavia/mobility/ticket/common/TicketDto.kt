/*
 * Serializable ticket model that bundles a header, styles, page strings and string-keyed images.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.Serializable

/**
 * If type or images are missing from the input, they decode to null or an empty map.
 */
@Serializable
data class TicketDto(
    val type: String? = null,
    val header: HeaderDto,
    val images: Map<String, String> = emptyMap(),
    val styles: StylesDto,
    val pages: List<String>,
)
