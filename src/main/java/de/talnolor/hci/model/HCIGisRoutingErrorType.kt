/*
 * Represents the two routing outcome codes, NO_RESULT and OK, exchanged as their literal names in
 * serialized data.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisRoutingErrorType(val value: String) {
    @SerialName("NO_RESULT") NO_RESULT("NO_RESULT"),

    @SerialName("OK") OK("OK");

    override fun toString(): String = value

    companion object {
        /**
         * Any string other than these two throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
