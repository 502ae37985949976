/*
 * Serializable enum whose string values match the constant names, and toString returns that
 * string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIGetOperatorInfo(val value: kotlin.String) {

    BASIC("BASIC"),
    INCLUDE_ADMIN("INCLUDE_ADMIN"),
    NONE("NONE");

    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Case-sensitive lookup by string value, so an unknown value such as "basic" throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCIGetOperatorInfo = requireNotNull(values().find { it.value == value }) { "Illegal value: $value" }
    }
}
