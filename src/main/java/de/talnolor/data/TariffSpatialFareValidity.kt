/*
 * Serializable record of an integer list and optional origin and destination stations; missing
 * fields default to empty or null.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffSpatialFareValidity(
        val vList: List<Int> = ArrayList(),
        val destinationStation: Int? = null,
        val originStation: Int? = null
)
