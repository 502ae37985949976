/*
 * Serializable optional rating plus a CO2 emission value that defaults to -1.0.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class EcoInformation @JvmOverloads constructor(
        val rating: Int? = null, val cO2Emission: Double = -1.0
)
