/*
 * Holds a two-valued serializable state enum. fromValue maps an exact string to its constant,
 * throws on anything else, and toString returns the string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCILocationState(public val value: String) {
    F("F"),
    M("M"),
    ;

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCILocationState = values().find{ it.value == value } ?: throw IllegalArgumentException("Illegal value: ${`value`}")
    }

    override fun toString(): String = "${value}"
}
