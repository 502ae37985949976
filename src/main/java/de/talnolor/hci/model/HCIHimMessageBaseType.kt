/*
 * Enum of three message base types; each one's value string is both its toString output and its
 * fromValue key.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIHimMessageBaseType(val value: String) {
    GLOBAL("GLOBAL"),
    INFRASTRUCTURE("INFRASTRUCTURE"),
    UNDEF("UNDEF");

    override fun toString(): String = value

    companion object {
        /**
         * The match is case-sensitive, and unmatched strings throw instead of mapping to UNDEF.
         */
        @JvmStatic
        fun fromValue(value: String): HCIHimMessageBaseType =
            entries.firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
