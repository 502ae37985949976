package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIGridContentType(val value: kotlin.String) {

    G("G"),

    OH("OH"),

    S("S")
    /**
     * This semicolon ends the constants so members can follow.
     */
    ;

    /**
     * Returns the wire value instead of the constant name.
     */
    override fun toString(): String = value

    /**
     * Lookup is exact and case-sensitive; unknown values throw IllegalArgumentException instead of
     * returning null.
     */
    companion object {
        /**
         * Returns the constant whose [value] equals the given one.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCIGridContentType =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }

}
