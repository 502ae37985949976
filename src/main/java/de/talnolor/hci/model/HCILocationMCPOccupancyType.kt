/*
 * Enum of four constants, each carrying a string identical to its name; toString returns that
 * string, and fromValue maps it back to the constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCILocationMCPOccupancyType(public val `value`: kotlin.String) {
    A("A"),
    E("E"),
    N("N"),
    U("U");

    override fun toString(): kotlin.String = value

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "a" throws IllegalArgumentException rather than
         * returning A.
         */
        @Suppress("MissingOrEmptyDocs")
        @JvmStatic
        public fun fromValue(value: kotlin.String): HCILocationMCPOccupancyType = values().firstOrNull { it.value == value } ?:
                throw java.lang.IllegalArgumentException("Illegal value: $value")
    }
}
