package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Mode how context is converted.
 *
 * @property value wire value as a string
 */
@Serializable
public enum class HCIReconstructionContextConvertMode(public val value: String) {
    TO_BAIM("TO_BAIM"),
    TO_CGI_LEGACY("TO_CGI_LEGACY"),
    TO_STORAGE_ID("TO_STORAGE_ID");

    override fun toString(): String = value

    /**
     * Matching is exact, so "to_baim" throws. Because toString returns the same wire value,
     * fromValue(mode.toString()) always gives mode back.
     */
    public companion object {
        /**
         * Get the enum matching with the given value
         *
         * @param value The value to match
         * @return on success the corresponding enum, otherwise throws an {@link IllegalArgumentException}
         */
        @JvmStatic
        public fun fromValue(value: String): HCIReconstructionContextConvertMode = values().find { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
