package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Journey stop status.
 *
 * @param value A String value for the enum
 */
@Serializable
enum class HCIJourneyStatus(val value: kotlin.String) {
    /**
     * Serialization writes constant names, not value; keep each name equal to its value.
     */
    A("A"),
    P("P"),
    R("R"),
    S("S");

    /**
     * Returns the wire value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Returns the entry whose [value] matches, or throws [IllegalArgumentException] if none does.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCIJourneyStatus {
        	// Exact, case-sensitive match; anything else throws.
        	return values().firstOrNull{it -> it.value == value}
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
