/*
 * Serializable pair of optional begin date and time strings, each null when missing from the
 * input.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffTemporalFareValidity(
        val beginDate: String? = null,
        val beginTime: String? = null
)
