/*
 * Each entry's value equals its name, so serialization, toString and fromValue all use the same
 * three strings; fromValue throws IllegalArgumentException for any other string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCISubscrError(val value: String) {
    UNDEF("UNDEF"),
    NO_SUCH_USER("NO_SUCH_USER"),
    NO_SUCH_CHANNEL("NO_SUCH_CHANNEL");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISubscrError = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
