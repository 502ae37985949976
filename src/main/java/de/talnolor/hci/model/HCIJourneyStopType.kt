/*
 * Serializable enum of single-letter journey stop type codes. It maps each code string to its
 * constant and back through value and toString.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIJourneyStopType(
    public val `value`: String
) {
    H("H"),
    N("N"),
    S("S"),
    V("V");

    public override fun toString(): String = `value`

    public companion object {
        /**
         * Linear search over the four constants that compares strings exactly, so lowercase "h"
         * throws IllegalArgumentException rather than matching H.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCIJourneyStopType = values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
