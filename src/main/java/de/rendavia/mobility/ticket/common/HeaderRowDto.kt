/*
 * Serializable header row with a required height, a required list of column contents and an
 * optional background.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.Serializable

@Serializable
data class HeaderRowDto(
    val background: HeaderContentDto?,
    val height: Int,
    val columns: List<HeaderContentDto>
)
