/*
 * Node types, each carrying a string value that toString returns and fromValue maps back by exact,
 * case-sensitive match.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * node type
 */
@Serializable
enum class HCIJourneyTreeNodeType(public val value: String) {
    C("C"),
    D("D"),
    L("L"),
    O("O"),
    P("P"),
    U("U"),
    ;

    override fun toString(): String = value

    public companion object {
        /**
         * Unmatched strings throw IllegalArgumentException instead of returning null.
         */
        @JvmStatic
        public fun fromValue(value: String): HCIJourneyTreeNodeType =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
