/*
 * Holds a single constant, UNKNOWN. fromValue matches only the literal string UNKNOWN; any other
 * string throws IllegalArgumentException instead of mapping to UNKNOWN.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCISOTRequestMode(val value: String) {
    UNKNOWN("UNKNOWN");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISOTRequestMode = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
