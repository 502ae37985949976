/*
 * Serializable enum of two string codes; fromValue maps a code back to its constant, throwing
 * IllegalArgumentException on any unknown string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILineGroupMode(val value: String) {

    OFF("OFF"),

    SRV("SRV");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

    }

}
