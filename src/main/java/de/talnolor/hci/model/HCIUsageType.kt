/*
 * Serializable enum of six one-letter usage codes, each printing its own string through toString.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIUsageType constructor(val value: String) {
    O("O"),
    P("P"),
    R("R"),
    S("S"),
    T("T"),
    U("U");


    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIUsageType {
            // Matching is exact, so a lowercase "o" or an empty string throws
            // IllegalArgumentException.
            for (e in HCIUsageType.values()) if (e.value == value) return e
            throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
