package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The name of a predefined overlay type
 *
 * Values: NONE,PROD
 */
@Serializable
enum class HCIMapOverlayType(val value: kotlin.String) {
    NONE("NONE"),
    PROD("PROD");
    
    /**
     * Yields the code rather than the constant name.
     */
    override fun toString(): String {
        return value
    }
    
    /**
     * Any string other than NONE or PROD, including lowercase, throws IllegalArgumentException.
     */
    companion object {
        /**
         * Convert a String to Enum<HCIMapOverlayType>
         */
        @JvmStatic
        fun fromValue(value: kotlin.String) = values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
