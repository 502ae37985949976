/*
 * Holds only U. fromValue scans values() for an exact code match, so "U" returns U and any other
 * string, such as "u", throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisOrientation(val value: String) {
    U("U");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIGisOrientation = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
