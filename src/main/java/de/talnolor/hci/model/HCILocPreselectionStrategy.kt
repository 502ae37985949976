/*
 * Serializable enum of two codes; fromValue inverts toString or throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCILocPreselectionStrategy(val value: String) {
    @SerialName("1_N_SELECTION")
    _1_N_SELECTION("1_N_SELECTION"),

    N_1_SELECTION("N_1_SELECTION");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

    }

}
