/*
 * Holds an optional root group tree, shared fare data and fare version.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffBookingResult(
    val bookingObjectGroups: TariffBookingObjectGroup? = null,
    val fareCommon: TariffFareCommon? = null,
    val fareVersion: String? = null
)
