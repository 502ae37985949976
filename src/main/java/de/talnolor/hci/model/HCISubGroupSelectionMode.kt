/*
 * Enumerates the subgroup selection modes, each carrying a string that toString returns and
 * fromValue maps back to its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Subgroup selection mode
 */
@Serializable
public enum class HCISubGroupSelectionMode(public val `value`: String) {
    M("M"),
    S("S"),
    U("U");

    override fun toString(): String = value

    public companion object {
        /**
         * Searches values() in order for an exact match; any unmatched string, including one
         * differing only in case, makes requireNotNull throw IllegalArgumentException.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCISubGroupSelectionMode =
            requireNotNull(HCISubGroupSelectionMode.values().find { it.value == value }) {
                "Illegal value: $value"
            }
    }
}
