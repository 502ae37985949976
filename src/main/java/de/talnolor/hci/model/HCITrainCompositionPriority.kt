/*
 * Defines four train-composition priority codes, each serialized as its single-letter string, with
 * a lookup from that string back to its constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCITrainCompositionPriority(val value: String) {

    @SerialName("G")
    G("G"),

    @SerialName("I")
    I("I"),

    @SerialName("N")
    N("N"),

    @SerialName("T")
    T("T");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "g" or "X" throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCITrainCompositionPriority = HCITrainCompositionPriority.values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
