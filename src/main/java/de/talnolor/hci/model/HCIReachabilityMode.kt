/*
 * Converts between the two reachability mode strings and enum constants; toString returns the
 * string that fromValue accepts.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIReachabilityMode(public val value: String) {

    IV("IV"),

    PT("PT");

    override fun toString(): String {
        return value
    }
    companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIReachabilityMode {
            // Matching is exact and case-sensitive, so "pt" finds nothing and an
            // IllegalArgumentException is thrown.
            val answer = values().find { it.value == value }
            if (answer == null) {
                throw IllegalArgumentException("Illegal value: $value")
            }
            return answer
        }
    }
}
