package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Possible values are:
 *
 * INTERSECTION Include items matching all criteria of the filter group.
 * UNION Include items matching one or more criteria of the filter group.
 */
@Serializable
enum class HCIHimMatchFilterGroupCombineMode constructor(val value: String) {
    INTERSECTION("INTERSECTION"),
    UNION("UNION");

    /**
     * Gives the stored value, which fromValue maps back to this constant.
     */
    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIHimMatchFilterGroupCombineMode {
            // Matching is exact and case-sensitive, so "union" is rejected.
            val result = HCIHimMatchFilterGroupCombineMode.values().firstOrNull { it.value == value }
            // An unknown string throws IllegalArgumentException rather than returning null.
            require(result != null) { "Illegal value: $value" }
            return result
        }
    }
}
