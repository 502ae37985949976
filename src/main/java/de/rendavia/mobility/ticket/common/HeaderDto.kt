/*
 * Sealed serializable header base whose subclasses all share a mutable warnTime that starts at
 * 120.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.Serializable

@Serializable
sealed class HeaderDto {
	var warnTime: Int = 120
}
