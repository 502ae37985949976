package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Determines how common journey segments of the expanded query and the himmatching should be searched for.
 */
@Serializable
enum class HCIHimMatchMatchSegmentsType(val value: kotlin.String) {

    ALL("ALL"),
    CONFIG("CONFIG"),
    IGNORE("IGNORE"),
    INTERSECTION("INTERSECTION");


    /**
     * fromValue needs an exact, case-sensitive code; any other string, including an empty one,
     * throws IllegalArgumentException.
     */
    companion object {
        /**
         * Create enum from [value].
         */
        @JvmStatic
        fun fromValue(value: kotlin.String) = requireNotNull(values().firstOrNull { it.value == value }) { "Illegal value: $value" }
    }

    /**
     * @return value of [HCIHimMatchMatchSegmentsType].
     */
    override fun toString(): String {
        // Returns the wire code, such as "INTERSECTION", not a description.
        return value
    }
}
