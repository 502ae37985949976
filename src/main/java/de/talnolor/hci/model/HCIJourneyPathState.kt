package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * An enumeration.
 *
 * @param value A String value for the enum
 */
@Serializable
enum class HCIJourneyPathState(val value: kotlin.String) {
    /**
     * Serialization writes constant names, not value; keep each name equal to its value.
     */
    A("A"),
    B("B"),
    O("O"),
    U("U");

    /**
     * Returns the wire value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Returns the entry whose [value] matches, or throws [IllegalArgumentException] if none does.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCIJourneyPathState {
        	// Case-sensitive exact match; an unknown or empty string throws.
        	return values().firstOrNull{it -> it.value == value}
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
