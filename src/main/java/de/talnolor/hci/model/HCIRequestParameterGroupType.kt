/*
 * Enumerates the two parameter group codes, each backed by its wire string, with conversion in
 * both directions between code and string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Code of a parameter group
 */

@Serializable
public enum class HCIRequestParameterGroupType (public val value: String) {

    BAIM("BAIM"),

    HIDDEN("HIDDEN");

    override fun toString(): String = value

    public companion object {
        /**
         * Matching is exact and case-sensitive, so fromValue("baim") throws
         * IllegalArgumentException.
         */
        @JvmStatic
        public fun fromValue(value: String): HCIRequestParameterGroupType =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
