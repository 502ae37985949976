/*
 * Maps each filter state to its one-letter code, which serialization and fromValue both match
 * exactly.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Filter state.
 *
 * A (active),
 * H (hidden) and I (inactive).
 */
@Serializable
enum class HCIClientFilterGuiState(val value: String) {

    @SerialName("A") A("A"),

    @SerialName("H") H("H"),

    @SerialName("I") I("I");

    override fun toString(): String = value

    companion object {

        /**
         * Unknown codes, including lowercase "a", throw IllegalArgumentException instead of
         * returning null.
         */
        @JvmStatic
        fun fromValue(value: String): HCIClientFilterGuiState = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
