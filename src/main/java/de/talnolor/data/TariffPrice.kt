package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * Both amount and upperBound default to -1 when absent from the serialized data.
 */
@Serializable
data class TariffPrice(
    /**
     * the amount of the price
     */
    val amount: Int = -1,
    /**
     * text before the price amount
     */
    val prefix: String? = null,
    /**
     * text after the price amount
     */
    val suffix: String? = null,
    /**
     * the currency of the price
     */
    val currency: String? = null,
    /**
     * optional price upper bound
     */
    val upperBound: Int = -1
)
