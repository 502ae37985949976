/*
 * Describes a header as a background plus four side content slots: left, top, right and bottom.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.Serializable

/**
 * Background has no default, so decoding needs it; a missing side becomes
 * HeaderContentDto.Inherit, while an explicit null stays null.
 */
@Serializable
data class HeaderCompilationDto(
	val background: HeaderContentDto?,
	val left: HeaderContentDto? = HeaderContentDto.Inherit,
	val top: HeaderContentDto? = HeaderContentDto.Inherit,
	val right: HeaderContentDto? = HeaderContentDto.Inherit,
	val bottom: HeaderContentDto? = HeaderContentDto.Inherit,
)
