/*
 * Lists the reservation recommendation codes, each backed by a one-letter string that toString
 * returns and fromValue maps back to its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIReservationRecommendation (public val value: String) {
    B("B"),
    F("F"),
    N("N"),
    S("S"),
    U("U");

    override fun toString(): String = value

    public companion object {
        /**
         * An unknown string throws IllegalArgumentException rather than returning null.
         */
        @JvmStatic
        public fun fromValue(value: String): HCIReservationRecommendation =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
