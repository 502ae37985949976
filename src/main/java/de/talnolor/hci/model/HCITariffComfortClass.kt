/*
 * Models the two comfort classes as constants that serialize, store and print as the same
 * upper-case string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class HCITariffComfortClass(val value: String) {
    @SerialName("FIRST")
    FIRST("FIRST"),

    @SerialName("SECOND")
    SECOND("SECOND");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Scans entries for an exact match, so "second" or any other mismatch throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCITariffComfortClass = entries.firstOrNull{ it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
