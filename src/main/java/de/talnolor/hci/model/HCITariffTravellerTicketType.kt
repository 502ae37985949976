/*
 * Lists the ticket types a tariff traveller may have, each holding its string code, and parses a
 * code back to its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCITariffTravellerTicketType(val value: String) {
    DAILY("DAILY"),
    SHORT("SHORT"),
    SINGLE("SINGLE");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCITariffTravellerTicketType =
            HCITariffTravellerTicketType.values().find {
                // The comparison is case-sensitive, so "daily" matches nothing and throws.
                it.value == value
            } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
