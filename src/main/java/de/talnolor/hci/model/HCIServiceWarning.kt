/*
 * Enumerates service warning codes; each @SerialName matches the constant's value, so
 * serialization and toString yield the same string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIServiceWarning(val value: String) {
    @SerialName("H887")
    H_887("H887"),
    @SerialName("H889")
    H_889("H889"),
    @SerialName("H9230")
    H_9230("H9230"),
    @SerialName("OK")
    OK("OK"),
    @SerialName("TOO_MANY")
    TOO_MANY("TOO_MANY"),
    @SerialName("TOO_MANY_REQUEST_ELEMENTS")
    TOO_MANY_REQUEST_ELEMENTS("TOO_MANY_REQUEST_ELEMENTS"),
    @SerialName("TOO_MANY_SCROLL_CTX")
    TOO_MANY_SCROLL_CTX("TOO_MANY_SCROLL_CTX");

    override fun toString(): String = value

    companion object {
        /**
         * Exact, case-sensitive match on value: "OK" returns OK, but "ok" or an unknown code
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIServiceWarning = entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
