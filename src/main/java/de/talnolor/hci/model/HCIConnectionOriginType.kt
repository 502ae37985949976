/*
 * Maps string codes to constants and back: toString gives the code, and fromValue returns the
 * exactly matching constant or throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIConnectionOriginType(val value: String) {
    INITIAL("INITIAL"),
    REALTIME("REALTIME");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIConnectionOriginType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
