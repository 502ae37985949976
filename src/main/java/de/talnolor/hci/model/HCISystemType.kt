/*
 * Maps the system codes to enum constants whose serialized name, stored value and toString output
 * are the same string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class HCISystemType(val value: String) {
    @SerialName("D")
    D("D"),
    @SerialName("E")
    E("E"),
    @SerialName("H")
    H("H"),
    @SerialName("HD")
    HD("HD");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Lookup is an exact, case-sensitive match, so "hd" or any unknown code throws
         * IllegalArgumentException instead of returning null.
         */
        @JvmStatic
        fun fromValue(value: String): HCISystemType = entries.firstOrNull{ it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
