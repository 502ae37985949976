/*
 * Serializable header layout with optional background content, optional rows and an overlay flag
 * that defaults to false.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.Serializable

@Serializable
data class HeaderLayoutDto(
    val background: HeaderContentDto?,
    val overlay: Boolean = false,
    val rows: List<HeaderRowDto>?
)
