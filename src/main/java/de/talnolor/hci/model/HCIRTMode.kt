/*
 * Lists three real-time modes whose value strings equal their names. fromValue finds one by exact,
 * case-sensitive match and throws IllegalArgumentException otherwise.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIRTMode(val value: String) {
    SERVER_DEFAULT("SERVER_DEFAULT"),
    OFF("OFF"),
    REALTIME("REALTIME");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIRTMode = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
