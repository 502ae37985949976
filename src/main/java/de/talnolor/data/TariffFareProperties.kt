/*
 * Serializable holder of an optional comfort level string, which decodes to null when the input
 * omits it.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffFareProperties(val comfortLevel: String? = null)
