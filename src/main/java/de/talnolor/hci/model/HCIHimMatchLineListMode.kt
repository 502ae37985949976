/*
 * Enum whose constants each carry a string code; fromValue and toString convert between code and
 * constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable
import unnamed.MessageFormatter

@Serializable
enum class HCIHimMatchLineListMode(val value: String) {

    /**
     * All lines
     */
    ALL("ALL"),

    LINES("LINES"),

    NOLINES("NOLINES");

    companion object {

        /**
         * Lookup is exact and case-sensitive, so "all" throws IllegalArgumentException rather than
         * returning ALL.
         */
        @JvmStatic
        fun fromValue(value: String): HCIHimMatchLineListMode =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException(MessageFormatter.format("Illegal value: ", value))
    }

    override fun toString(): String {
        return value
    }
}
