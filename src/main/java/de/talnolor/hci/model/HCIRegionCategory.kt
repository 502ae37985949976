package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIRegionCategory(val value: String) {
    DEF("DEF"),
    HIM("HIM"),
    NGR("NGR"),
    PUR("PUR"),
    SPR("SPR"),
    TRF("TRF");

    /**
     * Returns the wire value, which fromValue maps back to the same constant.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts a string value to the corresponding enum constant.
         * @param value The string value to convert (e.g., "DEF", "HIM").
         * @return The corresponding [HCIRegionCategory].
         * @throws IllegalArgumentException if the [value] does not match any enum constant.
         */
        @JvmStatic
        fun fromValue(value: String): HCIRegionCategory {
            // Exact, case-sensitive match; unknown strings throw rather than returning null.
            return values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
