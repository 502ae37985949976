/*
 * Serializable enum of three one-letter codes whose toString returns the code and fromValue maps
 * it back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCISimpleTrainCompositionLeavingDirection(

    val value: String

) {
    L("L"),

    N("N"),

    R("R");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISimpleTrainCompositionLeavingDirection {
            // Matching is exact and case-sensitive, so "l" throws IllegalArgumentException.
            return values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
