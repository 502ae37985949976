/*
 * Enumerates the ways a tariff may be used, pairing each constant with its string code; toString
 * returns that code and fromValue reverses it.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCITariffUsage(val value: String) {
    ANY("ANY"),
    MULTI("MULTI"),
    ONEWAY("ONEWAY"),
    PERIOD("PERIOD"),
    POSTPAID("POSTPAID"),
    RETURN("RETURN"),
    SUBSCR("SUBSCR"),
    WITH_PERIOD("WITH_PERIOD");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCITariffUsage =
            HCITariffUsage.values().find {
                // Scans all eight values in order; if none matches, it throws.
                it.value == value
            } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
