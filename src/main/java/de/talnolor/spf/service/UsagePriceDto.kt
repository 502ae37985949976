/*
 * Serializable price made of an integer value and a currency string, each null when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class UsagePriceDto(
    val value: Int? = null,
    val currency: String? = null,
)
