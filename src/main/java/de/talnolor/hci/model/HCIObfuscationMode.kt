/*
 * Serializable enum of three modes, each carrying a string value identical to its constant name,
 * which toString returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIObfuscationMode(val value: String) {
    ADDRESS_HNUM("ADDRESS_HNUM"),

    OFF("OFF"),

    SERVER_DEFAULT("SERVER_DEFAULT");

    override fun toString() = value

    companion object {
        /**
         * Scans all constants for an exact, case-sensitive match and throws
         * IllegalArgumentException for any unknown string.
         */
        @JvmStatic
        fun fromValue(value: String): HCIObfuscationMode =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
