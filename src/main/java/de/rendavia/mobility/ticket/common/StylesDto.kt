/*
 * Style strings with a required global value and an optional value per state, where each may be
 * null.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.Serializable

@Serializable
data class StylesDto(
    val global: String,
    val valid: String?,
    val warn: String?,
    val future: String?,
    val invalid: String?,
)
