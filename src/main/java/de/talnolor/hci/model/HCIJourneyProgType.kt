package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Progress type
 *
 * @param value A String value for the enum
 */
@Serializable
enum class HCIJourneyProgType(val value: kotlin.String) {
    /**
     * Serialization writes the constant name, not value; renaming one changes the wire form.
     */
    CALCULATED("CALCULATED"),
    CORRECTED("CORRECTED"),
    MANUAL("MANUAL"),
    PROGNOSED("PROGNOSED"),
    REPORTED("REPORTED");

    /**
     * Returns the wire value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Returns the entry whose [value] matches, or throws [IllegalArgumentException] if none does.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCIJourneyProgType {
        	// Case-sensitive linear scan over a fresh values() copy; unknown strings throw.
        	return values().firstOrNull{it -> it.value == value}
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
