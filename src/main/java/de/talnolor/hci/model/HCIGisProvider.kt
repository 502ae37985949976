/*
 * Enumerates provider codes that kotlinx.serialization reads and writes as their single-letter
 * strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisProvider(val value: String) {
    @SerialName("E") E("E"),

    @SerialName("H") H("H"),

    @SerialName("M") M("M"),

    @SerialName("U") U("U");

    override fun toString(): String = value

    companion object {
        /**
         * Looks up by exact, case-sensitive code; unknown codes throw IllegalArgumentException
         * instead of returning null.
         */
        @JvmStatic
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
