/*
 * Serializable enum whose constants each carry a string that toString returns and fromValue
 * matches.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIPTSearchMode(public val `value`: String) {
    FRST("FRST"),
    LAST("LAST"),
    OFF("OFF"),
    STD("STD");

    override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIPTSearchMode = values().find {
                    it.value == value
                } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
