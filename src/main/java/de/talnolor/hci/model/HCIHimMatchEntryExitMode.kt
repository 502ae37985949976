package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Entry/exit filter.
 *
 * Possible values are:
 *
 * INOUT Entries and exits allowed.
 * NONE No entries and exits allowed.
 */
@Serializable
enum class HCIHimMatchEntryExitMode constructor(val value: String) {
    INOUT("INOUT"),
    NONE("NONE");

    /**
     * Gives the stored value, so fromValue(toString()) returns the same constant.
     */
    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIHimMatchEntryExitMode {
            val result = HCIHimMatchEntryExitMode.values().firstOrNull { it.value == value }
            // An unknown or differently cased string throws IllegalArgumentException; null is
            // never returned.
            require(result != null) { "Illegal value: $value" }
            return result
        }
    }
}
