/*
 * Enum of four location field codes, where each constant carries its own code string. toString
 * returns that code, and fromValue maps a code back to its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocationField(  val value: kotlin.String) {
        D(value = "D"),
        I(value = "I"),
        S(value = "S"),
        V(value = "V");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown string throws IllegalArgumentException
         * instead of returning null.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCILocationField = values().firstOrNull { it -> value == it.value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
