/*
 * Serializable enum of text instruction modes, each carrying its own entry name as its string
 * value, so toString and fromValue convert both ways.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
public enum class HCITextInstructionMode(public val `value`: String) {
    ADD("ADD"),
    ADD_AFT("ADD_AFT"),
    ADD_BRF("ADD_BRF"),
    RPLC("RPLC");

    override fun toString(): String = value
    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCITextInstructionMode = values().firstOrNull {
            // Matching is exact and case-sensitive, so "add" finds no entry and throws
            // IllegalArgumentException.
            it.value == value
        } ?: throw IllegalArgumentException("Illegal value: $value")

    }
}
