package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Reconstruction behavior.
 *
 * @property value wire value as a string
 */
@Serializable
public enum class HCIReconstructionBehaviour(public val value: String) {
    AR("AR"),
    OC("OC"),
    U("U");

    override fun toString(): String = value

    /**
     * Matching is exact and case-sensitive: "oc" or an empty string throws
     * IllegalArgumentException rather than falling back to OC, the default in HCIReconstruction.
     */
    public companion object {
        /**
         * Get the enum matching with the given value
         *
         * @param value The value to match
         * @return on success the corresponding enum, otherwise throws an {@link IllegalArgumentException}
         */
        @JvmStatic
        public fun fromValue(value: String): HCIReconstructionBehaviour = values().find { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
