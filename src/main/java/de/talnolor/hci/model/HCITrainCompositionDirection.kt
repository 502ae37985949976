/*
 * Enum of the two direction codes; each constant is serialized under the same string it keeps in
 * value, and toString returns that string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Direction
 *
 * Values: A,D
 */

@Serializable
enum class HCITrainCompositionDirection(val value: String) {

    @SerialName(value = "A")
    A("A"),

    @SerialName(value = "D")
    D("D");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Searches the constants by value and throws IllegalArgumentException for unmatched input
         * instead of returning null.
         */
        @JvmStatic
        fun fromValue(input: String) = values().firstOrNull { it.value == input } ?: throw IllegalArgumentException("Illegal value: $input")
    }
}
