/*
 * Serializable price with a nullable integer amount and currency, each null when absent from the
 * input.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffFarePrice(val amount: Int? = null, val currency: String? = null)
