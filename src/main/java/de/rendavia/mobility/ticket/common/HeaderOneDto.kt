package de.rendavia.mobility.ticket.common

import kotlinx.serialization.Serializable

/**
 * Header made of a required [global] [HeaderCompilationDto] and optional ones
 * for the valid, warn, future and invalid states.
 *
 * @property height The height of the header
 */
@Serializable
data class HeaderOneDto(
    val global: HeaderCompilationDto,
    val valid: HeaderCompilationDto?,
    val warn: HeaderCompilationDto?,
    val future: HeaderCompilationDto?,
    val invalid: HeaderCompilationDto?,
    val height: Int = 50,
    val fixed: Boolean = false
) : HeaderDto()
