/*
 * Lists the element selectors for message results, each tied to its string, which toString returns
 * and fromValue maps back to the constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIHimMessageResultElementSelector(public val `value`: String) {
    ALL("ALL"),

    BASIC("BASIC"),

    BASIC_WITH_MOD_TIMESTAMP("BASIC_WITH_MOD_TIMESTAMP");

    override fun toString(): String = value

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "BASIC" yields BASIC while "basic" throws
         * IllegalArgumentException.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCIHimMessageResultElementSelector =
                HCIHimMessageResultElementSelector.values().find { it.value == value } ?: throw
                IllegalArgumentException("Illegal value: $value")
    }
}
