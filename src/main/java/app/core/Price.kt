package app.core

import java.math.BigDecimal

/**
 * An amount of money in the ISO 4217 [currency].
 */
data class Price(val amount: BigDecimal, val currency: String)
