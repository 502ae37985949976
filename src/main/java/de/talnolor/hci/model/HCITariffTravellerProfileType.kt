/*
 * Maps traveller profile codes to enum constants that keep their string form, and parses that
 * string back to a constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCITariffTravellerProfileType(val value: String) {
    B("B"),
    E("E"),
    K("K"),
    R("R"),
    S("S"),
    Y("Y");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCITariffTravellerProfileType =
            HCITariffTravellerProfileType.values().find {
                // The match is exact and case-sensitive, and an unknown code throws instead of
                // yielding null.
                it.value == value
            } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
