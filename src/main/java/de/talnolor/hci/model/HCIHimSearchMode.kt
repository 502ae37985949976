/*
 * Serializable enum of three search modes; each carries a string value, which toString returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIHimSearchMode(val value: String) {

    MATCH("MATCH"),
    NOMATCH("NOMATCH"),
    TFMATCH("TFMATCH");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Lookup is exact and case-sensitive; an unknown string throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
