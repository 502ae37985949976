/*
 * Holds a single constant, BOTH, whose code equals its name. fromValue returns it only for the
 * exact string "BOTH" and throws IllegalArgumentException otherwise.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIEcoFlightFeeder(val value: String) {
    BOTH("BOTH");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIEcoFlightFeeder = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
